// Stands in for Glide's UriLoader factory product: the real loader under this name.
package loaders;

import com.bumptech.glide.load.model.UriLoader;

import java.io.InputStream;

public class UriModelLoader extends UriLoader<InputStream> implements Loader {
    public UriModelLoader(UriFetcherFactory factory) {
        super(factory);
    }
}
