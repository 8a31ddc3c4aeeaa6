// Stand-in for an obfuscated merged class; here ResourcesCompat.FontCallback: keeps the retrieved typeface.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public class tf1 {

  public Typeface typeface;

  public void q(Typeface typeface) {
    this.typeface = typeface;
  }
}
