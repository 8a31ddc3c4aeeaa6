// Stands in for Glide's AssetUriLoader factory product: the real loader under this name.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.model.AssetUriLoader;

import java.io.InputStream;

public class AssetLoader extends AssetUriLoader<InputStream> implements Loader {
    public AssetLoader(AssetManager assetManager, AssetStreamFactory factory) {
        super(assetManager, factory);
    }
}
