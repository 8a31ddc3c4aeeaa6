// Stands in for ExoPlayer's ConcatenatingMediaSource under the name the code spells.
package mediasource;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class ConcatenatedSource extends MediaSource {
    public ConcatenatedSource(MediaSource[] mediaSources) {
        super(concatenate(mediaSources));
    }

    private static ConcatenatingMediaSource concatenate(MediaSource[] mediaSources) {
        ConcatenatingMediaSource concatenated = new ConcatenatingMediaSource();
        for (MediaSource mediaSource : mediaSources) {
            concatenated.addMediaSource(mediaSource.source);
        }
        return concatenated;
    }
}
