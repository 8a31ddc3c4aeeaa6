// Stands in for androidx FontsContractCompat.FontInfo.
package fontprovider;

import android.net.Uri;

public class FontResult {
    public final Uri uri;

    public final int weight;

    public final boolean italic;

    public FontResult(Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
