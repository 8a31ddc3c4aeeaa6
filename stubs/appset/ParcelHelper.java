// Stand-in for GMS SafeParcel constants.
package appset;

public final class ParcelHelper {
    public static final int MARKER = 20293;

    private ParcelHelper() {
    }
}
