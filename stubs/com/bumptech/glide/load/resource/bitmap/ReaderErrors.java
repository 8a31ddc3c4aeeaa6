// Adaptor for Glide: makes its package-private DefaultImageHeaderParser.Reader.EndOfFileException.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class ReaderErrors {
    private ReaderErrors() {
    }

    public static IOException endOfFile() {
        return new DefaultImageHeaderParser.Reader.EndOfFileException();
    }
}
