// Stands in for an AdMob-internal flag: holds its current value.
package com.google.android.gms.internal.ads;

public class pg {
    public Object value;

    public pg(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
