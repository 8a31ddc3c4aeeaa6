// Stands in for an R8-merged lambda class: mode 1 is ExoPlayer's DefaultExtractorsFactory, mode 0 a progress listener that ignores progress.
package h6;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class u_2 implements ExtractorsFactory {
    public final int mode;

    public u_2(int mode) {
        this.mode = mode;
    }

    @Override
    public Extractor[] createExtractors() {
        return new DefaultExtractorsFactory().createExtractors();
    }

    /** Progress of a cut, 0..1. */
    public void onProgress(float progress) {
    }
}
