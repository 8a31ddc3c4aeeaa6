// Stand-in for an obfuscated holder class with two values.
package com.google.android.gms.internal.measurement;

public class k4_2 {
    public Object Y;
    public Object Z;
}
