// Stands in for Glide's AssetUriLoader.AssetFetcherFactory.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

import java.io.InputStream;

public interface AssetStreamFactory {
    e_2<InputStream> buildAssetFetcher(AssetManager assetManager, String assetPath);
}
