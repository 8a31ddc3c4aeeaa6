// Stand-in for an obfuscated GMS ads class.
package com.google.android.gms.internal.ads;

public class tf1 {
}
