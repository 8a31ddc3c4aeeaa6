// Stands in for Play Billing's PurchasesResponseListener under an obfuscated name (a is onQueryPurchasesResponse).
package u4;

import java.util.List;

import app.billing.BillingResponse;
import app.billing.PurchasesQueryListener;

public interface h_2 extends PurchasesQueryListener {
    void a(f_2 billingResult, List purchases);

    @Override
    default void onQueryPurchasesResponse(BillingResponse billingResult, List purchases) {
        a(billingResult, purchases);
    }
}
