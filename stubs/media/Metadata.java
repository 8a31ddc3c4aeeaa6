// Stand-in for ExoPlayer Metadata under this name; wraps the real one.
package media;

public final class Metadata {
    public final com.google.android.exoplayer2.metadata.Metadata entries;

    public Metadata(com.google.android.exoplayer2.metadata.Metadata entries) {
        this.entries = entries;
    }
}
