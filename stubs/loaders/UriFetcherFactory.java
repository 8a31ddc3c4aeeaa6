// Stands in for Glide's UriLoader.LocalUriFetcherFactory.
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public interface UriFetcherFactory {
    DataFetcher<InputStream> buildUriFetcher(Uri uri);
}
