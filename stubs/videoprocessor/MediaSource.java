// Stands in for the video-processing library's media source: a video read by its content uri (the input path is
// unset here).
package videoprocessor;

import android.content.Context;
import android.media.MediaExtractor;
import android.net.Uri;

import java.io.IOException;

public final class MediaSource {
    public final String inputPath = null;
    public final Context context;
    public final Uri uri;

    public MediaSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** Opens the video in the extractor. */
    public void setDataSource(MediaExtractor extractor) throws IOException {
        extractor.setDataSource(context, uri, null);
    }
}
