// Stands in for Glide's AssetUriLoader.AssetFetcherFactory; hands the real loader its fetchers.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.model.AssetUriLoader;

import java.io.InputStream;

public interface AssetStreamFactory extends AssetUriLoader.AssetFetcherFactory<InputStream> {
    e_2<InputStream> buildAssetFetcher(AssetManager assetManager, String assetPath);

    @Override
    default DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
        return buildAssetFetcher(assetManager, assetPath);
    }
}
