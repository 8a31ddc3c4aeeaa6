// Stands in for an AdMob-internal flag group.
package com.google.android.gms.internal.ads;

public final class wh {
    public static final pg j = new pg(false);
}
