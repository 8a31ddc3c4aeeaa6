// Stands in for Glide's UriLoader.LocalUriFetcherFactory; hands the real loader its fetchers.
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.model.UriLoader;

import java.io.InputStream;

public interface UriFetcherFactory extends UriLoader.LocalUriFetcherFactory<InputStream> {
    e_2<InputStream> buildUriFetcher(Uri uri);

    @Override
    default DataFetcher<InputStream> build(Uri uri) {
        return buildUriFetcher(uri);
    }
}
