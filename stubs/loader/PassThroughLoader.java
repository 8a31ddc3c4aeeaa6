// Stand-in for Glide's UnitModelLoader instance; hands on to the real one.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

public final class PassThroughLoader {
    public static final ModelLoader<Uri, Uri> INSTANCE = UnitModelLoader.getInstance();

    private PassThroughLoader() {
    }
}
