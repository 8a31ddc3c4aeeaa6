// Stands in for an AdMob-internal flag: holds its current value.
package adsclient;

public class AdFlag {
    public Object value;

    public AdFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
