// Stands in for androidx TypefaceCompatBaseImpl's extractor of a provider font (kind 7).
package support;

import app.signal.SignalHelper;

import fontcompat.StyleExtractor;

import fontprovider.FontResult;

public class DelegateCallback implements StyleExtractor {
    public final int kind;

    public final SignalHelper owner;

    public DelegateCallback(int kind, SignalHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int weightOf(Object font) {
        return ((FontResult) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontResult) font).italic;
    }
}
