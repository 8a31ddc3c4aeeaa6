// Stands in for com.bumptech.glide.RequestBuilder<Bitmap> under an obfuscated name: hands the load on to the real RequestBuilder.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import options.BaseOptions;
import targets.ImageTarget;

public final class k_2 extends BaseOptions {
    public final b_2 glide;
    public final m_2 requestManager;
    public final Context context;
    /** The transcode class. */
    public final Class R0 = Bitmap.class;
    public Object model;

    public k_2(b_2 glide, m_2 requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    /** apply(options) */
    public k_2 u(BaseOptions other) {
        this.options = this.options.apply(other.options);
        this.X |= other.X;
        return this;
    }

    /** load(file) */
    public k_2 y(File file) {
        this.model = file;
        return this;
    }

    @Override
    public k_2 clone() {
        return (k_2) super.clone();
    }

    /** into(target) with the given options. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void x(ImageTarget target, BaseOptions requestOptions) {
        RequestBuilder builder = requestManager.manager.as(R0).load(model).apply(requestOptions.options);
        builder.into(target.target);
    }
}
