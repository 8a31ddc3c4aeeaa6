// Stand-in for Firebase sessions' data store names.
package od;

public final class t_2 {
    public static final String b = "sampling_settings";

    private t_2() {
    }
}
