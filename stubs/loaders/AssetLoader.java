// Stands in for the loader of Glide's AssetUriLoader factory: the real loader, fed by the factory.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.model.AssetUriLoader;

import java.io.InputStream;

public class AssetLoader extends AssetUriLoader<InputStream> implements Loader {
    public AssetLoader(AssetManager assetManager, AssetStreamFactory factory) {
        super(assetManager, factory::buildAssetFetcher);
    }
}
