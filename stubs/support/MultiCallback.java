// Stands in for androidx TypefaceCompatBaseImpl's extractor of a resource font (kind 10), also
// handed to a delegating Glide loader (kind 17).
package support;

import app.signal.SignalHelper;

import fontcompat.StyleExtractor;

import fontres.FontFileEntry;

public class MultiCallback implements StyleExtractor {
    public final int kind;

    public final SignalHelper owner;

    public MultiCallback(int kind, SignalHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int weightOf(Object font) {
        return ((FontFileEntry) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontFileEntry) font).italic;
    }
}
