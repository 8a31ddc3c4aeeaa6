// Stands in for an AdMob-internal error listener.
package com.google.android.gms.internal.ads;

public interface n7_2 {
    void g(zzaqz error);
}
