// Stand-in for ExoPlayer DefaultExtractorInput: peeks into an in-memory input.
package extractor;

import java.io.EOFException;

public final class ArrayPeekableInput implements PeekableInput {
    private final byte[] input;
    public int peekPosition;

    public ArrayPeekableInput(byte[] input) {
        this.input = input;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws EOFException {
        if (peekPosition + length > input.length) {
            throw new EOFException();
        }
        System.arraycopy(input, peekPosition, target, offset, length);
        peekPosition += length;
    }

    /**
     * No end-of-input check here, unlike ExoPlayer's, which throws EOFException past the end.
     */
    @Override
    public void advancePeekPosition(int length) {
        peekPosition += length;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }
}
