// Stands in for Firebase's LibraryVersionComponent extractors: the kind picks the value read.
package extractors;

import app.signal.ValueExtractor;

public class KindedExtractor implements ValueExtractor {
    public final int kind;

    public KindedExtractor(int kind) {
        this.kind = kind;
    }
}
