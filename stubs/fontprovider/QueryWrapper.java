// Stand-in for AndroidX FontProvider.ContentQueryWrapper.
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

public interface QueryWrapper {
    Cursor queryFonts(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
