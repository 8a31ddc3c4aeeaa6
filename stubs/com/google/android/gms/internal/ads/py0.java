// Stand-in for an obfuscated callback class: c receives a failure.
package com.google.android.gms.internal.ads;

public class py0 {
    public Throwable failure;

    public void c(Throwable failure) {
        this.failure = failure;
    }
}
