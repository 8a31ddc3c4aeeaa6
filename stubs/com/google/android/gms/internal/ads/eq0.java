// Stand-in for an obfuscated class: an image processing request.
package com.google.android.gms.internal.ads;

public class eq0 {
}
