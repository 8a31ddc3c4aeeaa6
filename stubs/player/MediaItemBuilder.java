// Stands in for ExoPlayer's MediaItem.Builder under the name the code spells.
package player;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

public final class MediaItemBuilder {
    public Uri uri;

    public MediaItem build() {
        return new MediaItem.Builder().setUri(uri).build();
    }
}
