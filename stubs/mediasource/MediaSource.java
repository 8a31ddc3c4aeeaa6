// Stands in for ExoPlayer's MediaSource under the name the code spells: holds the real source.
package mediasource;

public class MediaSource {
    public final com.google.android.exoplayer2.source.MediaSource source;

    public MediaSource(com.google.android.exoplayer2.source.MediaSource source) {
        this.source = source;
    }
}
