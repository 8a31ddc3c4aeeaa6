// Stand-in for ExoPlayer ParsableByteArray: reads big-endian values from a byte array.
package util;

public final class ByteArrayReader {
    public final byte[] data;
    private int position;

    public ByteArrayReader(int size) {
        this.data = new byte[size];
    }

    /**
     * No range check, unlike ExoPlayer, which rejects positions past the limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        return (next() << 16) | (next() << 8) | next();
    }

    /** Four bytes of which only the low 7 bits count. */
    public int readSyncSafeInt() {
        return (next() << 21) | (next() << 14) | (next() << 7) | next();
    }

    private int next() {
        return data[position++] & 0xFF;
    }
}
