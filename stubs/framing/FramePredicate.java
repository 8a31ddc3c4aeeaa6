// Stand-in for ExoPlayer Id3Decoder.FramePredicate under this name.
package framing;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public interface FramePredicate extends Id3Decoder.FramePredicate {
}
