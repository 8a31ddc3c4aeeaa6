// Stand-in for Glide DefaultImageHeaderParser.Reader.
package imageheader;

import java.io.IOException;

public interface ByteReader {
    short readShort() throws IOException;

    int readUnsignedShort() throws IOException;

    int readFully(int byteCount, byte[] buffer) throws IOException;

    long skipBytes(long count) throws IOException;
}
