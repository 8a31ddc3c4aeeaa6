// Stand-in for a GMS measurement config source: the content resolver, the Uri to query and its key/value projection.
package measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class ConfigContentSource {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigContentSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
