// Stands in for Play Billing's SkuDetailsParams.Builder under an obfuscated name (a product type, b product ids; b() builds).
package u4;

import java.util.ArrayList;

public class k_2 {
    public String a;
    public ArrayList<String> b;

    public k_2() {
    }

    public k_2(int unused) {
    }

    /**
     * Returns itself, not built params.
     */
    public k_2 b() {
        return this;
    }
}
