// Stands in for Glide's BaseRequestOptions under the name the code spells: holds real RequestOptions and the flags the caller reads.
package options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import transforms.ScaleStrategy;

public class BaseOptions implements Cloneable {
    /** Bit 2048: a transformation is set. */
    public static final int TRANSFORMATION = 2048;

    public RequestOptions options;
    /** The set option bits. */
    public int fields;
    /** Whether a transformation may be applied. */
    public boolean isTransformationAllowed = true;
    public boolean scaleOnly;

    public BaseOptions() {
        this(new RequestOptions());
    }

    public BaseOptions(RequestOptions options) {
        this.options = options;
    }

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public BaseOptions transform(Transformation<Bitmap> transformation) {
        this.options = this.options.transform(transformation);
        this.fields |= TRANSFORMATION;
        this.isTransformationAllowed = true;
        return this;
    }

    /** Downsamples with the strategy, then applies the transformation where it can. */
    public BaseOptions optionalTransform(ScaleStrategy strategy, Transformation<Bitmap> transformation) {
        // Only the wrapped options change here, and fields and the flags stay as they were;
        // Glide's optionalTransform also sets the TRANSFORMATION bit.
        this.options = this.options.downsample(strategy.strategy).optionalTransform(transformation);
        return this;
    }

    @Override
    public BaseOptions clone() {
        try {
            BaseOptions copy = (BaseOptions) super.clone();
            copy.options = this.options.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
