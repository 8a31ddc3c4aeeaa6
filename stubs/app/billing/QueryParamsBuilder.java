// Stands in for Play Billing's QueryPurchasesParams.Builder under the name the code spells; build() gives the product type.
package app.billing;

public final class QueryParamsBuilder {
    public String skuType;

    /**
     * The int is ignored; Play Billing's builder comes from QueryPurchasesParams.newBuilder().
     */
    public QueryParamsBuilder(int unused) {
    }

    public String build() {
        return skuType;
    }
}
