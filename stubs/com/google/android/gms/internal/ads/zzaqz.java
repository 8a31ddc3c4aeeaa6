// Stands in for an AdMob-internal request error.
package com.google.android.gms.internal.ads;

public class zzaqz extends Exception {
}
