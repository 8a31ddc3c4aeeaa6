// Stand-in for CameraX's mutable option bundle.
package cameraimpl;

public class MutableOptionSet extends OptionSet {
    public static MutableOptionSet create() {
        return new MutableOptionSet();
    }

    public static MutableOptionSet from(OptionReader source) {
        MutableOptionSet set = new MutableOptionSet();
        set.options.putAll(source.listOptions());
        return set;
    }

    public void insertOption(OptionKey key, Object value) {
        options.put(key, value);
    }
}
