// Stands in for the loader of Glide's UriLoader factory: the real loader, fed by the factory.
package loaders;

import com.bumptech.glide.load.model.UriLoader;

import java.io.InputStream;

public class UriModelLoader extends UriLoader<InputStream> implements Loader {
    public UriModelLoader(UriFetcherFactory factory) {
        super(factory::buildUriFetcher);
    }
}
