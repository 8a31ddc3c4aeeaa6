// Stands in for VideoProcessor's MediaSource under an obfuscated name: a video read by its content uri
// (a is the input path, unset here, b the context, c the uri).
package qc;

import android.content.Context;
import android.media.MediaExtractor;
import android.net.Uri;

import java.io.IOException;

public final class a_2 {
    public final String a = null;
    public final Context b;
    public final Uri c;

    public a_2(Context context, Uri uri) {
        b = context;
        c = uri;
    }

    /** Opens the video in the extractor. */
    public void a(MediaExtractor extractor) throws IOException {
        extractor.setDataSource(b, c, null);
    }
}
