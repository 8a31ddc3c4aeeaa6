// Stands in for Play Billing's SkuDetailsParams.Builder under the name the code spells.
package app.billing;

import java.util.ArrayList;

public final class ProductQueryBuilder {
    /**
     * Public fields take the place of Play Billing's setSkusList and setType setters.
     */
    public ArrayList<String> items;
    public String skuType;

    public u4.k_2 build() {
        u4.k_2 params = new u4.k_2();
        params.a = skuType;
        params.b = items;
        return params.b();
    }
}
