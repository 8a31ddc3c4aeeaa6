// Stands in for androidx TypefaceCompatBaseImpl.StyleExtractor.
package fontcompat;

public interface StyleExtractor {
    int weightOf(Object font);

    boolean isItalic(Object font);
}
