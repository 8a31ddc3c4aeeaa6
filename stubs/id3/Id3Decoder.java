// Stand-in for ExoPlayer Id3Decoder with the size first; hands on to the real decoder.
package id3;

import framing.FramePredicate;
import media.Metadata;

public final class Id3Decoder {
    private final com.google.android.exoplayer2.metadata.id3.Id3Decoder decoder;

    public Id3Decoder(FramePredicate predicate) {
        this.decoder = new com.google.android.exoplayer2.metadata.id3.Id3Decoder(predicate);
    }

    /** Null when the data holds no valid tag. */
    public Metadata decode(int size, byte[] data) {
        com.google.android.exoplayer2.metadata.Metadata entries = decoder.decode(data, size);
        return entries == null ? null : new Metadata(entries);
    }
}
