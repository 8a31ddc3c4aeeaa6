// Stands in for Glide's AssetUriLoader.AssetFetcherFactory.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public interface AssetStreamFactory {
    DataFetcher<InputStream> buildAssetFetcher(AssetManager assetManager, String assetPath);
}
