// Stands in for Glide's BitmapImageViewTarget (kind 0) and DrawableImageViewTarget (kind 1) under one name.
package targets;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

public final class ImageTarget {
    public final ImageViewTarget<?> target;

    public ImageTarget(ImageView view, int kind) {
        this.target = kind == 0 ? new BitmapImageViewTarget(view) : new DrawableImageViewTarget(view);
    }
}
