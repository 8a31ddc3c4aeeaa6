// Stand-in for an obfuscated holder: CameraX Recorder's audio-source callback (Y the error handler, Z the recorder).
package com.google.android.gms.internal.measurement;

public class k4_2 {

  public Object Y;
  public Object Z;
}
