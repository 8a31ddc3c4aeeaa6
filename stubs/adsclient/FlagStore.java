// Stands in for the AdMob-internal flag store: reads a flag's current value.
package adsclient;

public final class FlagStore {
    public static final FlagStore shared = new FlagStore();

    public final Registry registry = new Registry();

    public static final class Registry {
        public Object read(AdFlag flag) {
            return flag.get();
        }
    }
}
