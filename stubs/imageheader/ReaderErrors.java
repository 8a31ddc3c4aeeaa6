// Adaptor for Glide: makes its DefaultImageHeaderParser.Reader.EndOfFileException, which sits in a private interface.
package imageheader;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class ReaderErrors {
    private ReaderErrors() {
    }

    public static IOException endOfFile() {
        try {
            Constructor<?> constructor = Class.forName(
                    "com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException")
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            return (IOException) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
