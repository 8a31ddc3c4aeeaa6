// Stands in for an AdMob-internal request that receives its error.
package com.google.android.gms.internal.ads;

public class ku {
    public zzaqz error;

    public void c(zzaqz error) {
        this.error = error;
    }
}
