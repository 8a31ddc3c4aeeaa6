// Stands in for ExoPlayer's extractors factory as the code spells it: hands on to DefaultExtractorsFactory.
package app.player;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

public final class LoadControlConfig implements ExtractorsFactory {
    /** The shrinker's id of the merged factory. */
    public final int kind;
    private final DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();

    public LoadControlConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Extractor[] createExtractors() {
        return extractors.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return extractors.createExtractors(uri, responseHeaders);
    }
}
