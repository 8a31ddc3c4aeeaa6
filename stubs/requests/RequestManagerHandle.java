// Stands in for com.bumptech.glide.RequestManager as the share list reaches it: wraps the real request manager.
package requests;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import options.BaseOptions;

public final class RequestManagerHandle {
    /** The options that make a request decode a Bitmap (asBitmap). */
    public static final BaseOptions DECODE_TYPE_BITMAP = new BaseOptions(RequestOptions.decodeTypeOf(Bitmap.class).lock());

    public final GlideHandle glide;
    public final Context context;
    public final RequestManager manager;

    public RequestManagerHandle(GlideHandle glide, RequestManager manager, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.context = context;
    }
}
