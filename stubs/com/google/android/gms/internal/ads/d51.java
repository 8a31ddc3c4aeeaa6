// Stands in for an AdMob-internal future callback (success f, failure u).
package com.google.android.gms.internal.ads;

public interface d51 {
    void f(Object result);

    void u(Throwable failure);
}
