// Stands in for ExoPlayer's ClippingMediaSource under the name the code spells (positions in microseconds).
package mediasource;

import com.google.android.exoplayer2.source.ClippingMediaSource;

public final class ConcatenatedClip extends MediaSource {
    public ConcatenatedClip(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        super(new ClippingMediaSource(mediaSource.source, startPositionUs, endPositionUs));
    }
}
