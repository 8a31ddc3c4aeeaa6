// Stand-in for Glide ResourceLoader under this name; hands on to the real one.
package loader;

import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

public class ResourceBackedLoader extends ResourceLoader<Uri> implements Loader {
    public ResourceBackedLoader(Resources resources, ModelLoader<Uri, Uri> uriLoader) {
        super(resources, uriLoader);
    }
}
