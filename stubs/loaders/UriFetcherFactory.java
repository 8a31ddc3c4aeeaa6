// Stands in for Glide's UriLoader.LocalUriFetcherFactory.
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

import java.io.InputStream;

public interface UriFetcherFactory {
    e_2<InputStream> buildUriFetcher(Uri uri);
}
