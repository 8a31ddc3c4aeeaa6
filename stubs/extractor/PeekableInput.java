// Stand-in for ExoPlayer ExtractorInput's peek methods.
package extractor;

import java.io.EOFException;

public interface PeekableInput {
    void peekFully(byte[] target, int offset, int length) throws EOFException;

    void advancePeekPosition(int length);

    void resetPeekPosition();
}
