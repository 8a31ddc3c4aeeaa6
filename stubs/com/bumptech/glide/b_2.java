// Stands in for com.bumptech.glide.Glide under an obfuscated name: hands on to the real Glide and its request manager retriever.
package com.bumptech.glide;

import android.content.Context;

import requests.RequestManagerLookup;

public final class b_2 {
    private static b_2 current;

    public final Glide glide;
    public final RequestManagerLookup u0;

    private b_2(Glide glide) {
        this.glide = glide;
        this.u0 = new RequestManagerLookup(this, glide.getRequestManagerRetriever());
    }

    public static synchronized b_2 b(Context context) {
        Glide glide = Glide.get(context);
        if (current == null || current.glide != glide) {
            current = new b_2(glide);
        }
        return current;
    }
}
