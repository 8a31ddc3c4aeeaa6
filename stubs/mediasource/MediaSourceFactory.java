// Stands in for ExoPlayer's ProgressiveMediaSource.Factory under the name the code spells.
package mediasource;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class MediaSourceFactory {
    private final ProgressiveMediaSource.Factory factory;

    public MediaSourceFactory(DataSource.Factory dataSourceFactory) {
        factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
    }

    public MediaSource createMediaSource(MediaItem mediaItem) {
        return new MediaSource(factory.createMediaSource(mediaItem));
    }
}
