// Stands in for com.bumptech.glide.RequestBuilder<Bitmap> as the share list reaches it: hands the load on to the real RequestBuilder.
package requests;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;

import java.io.File;

import options.BaseOptions;
import targets.ImageTarget;

public final class BitmapRequestBuilder extends BaseOptions {
    public final GlideHandle glide;
    public final RequestManagerHandle requestManager;
    public final Context context;
    /** The transcode class. */
    public final Class transcodeClass = Bitmap.class;
    public Object model;

    public BitmapRequestBuilder(GlideHandle glide, RequestManagerHandle requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    public BitmapRequestBuilder apply(BaseOptions other) {
        this.options = this.options.apply(other.options);
        this.fields |= other.fields;
        return this;
    }

    public BitmapRequestBuilder load(File file) {
        this.model = file;
        return this;
    }

    @Override
    public BitmapRequestBuilder clone() {
        return (BitmapRequestBuilder) super.clone();
    }

    /** Starts the load into the target with the given options. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void into(ImageTarget target, BaseOptions requestOptions) {
        RequestBuilder builder = requestManager.manager.as(transcodeClass).load(model).apply(requestOptions.options);
        builder.into(target.target);
    }
}
