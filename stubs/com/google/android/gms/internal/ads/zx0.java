// Stand-in for an obfuscated GMS ads interface.
package com.google.android.gms.internal.ads;

public interface zx0 {
}
