// Stands in for com.bumptech.glide.RequestManager under an obfuscated name: wraps the real request manager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

import options.BaseOptions;

public final class m_2 {
    /** The options that make a request decode a Bitmap (asBitmap). */
    public static final BaseOptions z0 = new BaseOptions(RequestOptions.decodeTypeOf(Bitmap.class).lock());

    public final b_2 X;
    public final Context Y;
    public final RequestManager manager;

    public m_2(b_2 glide, RequestManager manager, Context context) {
        this.X = glide;
        this.manager = manager;
        this.Y = context;
    }
}
