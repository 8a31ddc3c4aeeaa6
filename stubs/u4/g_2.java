// Stands in for Play Billing's PurchasesUpdatedListener under an obfuscated name (b is onPurchasesUpdated).
package u4;

import java.util.List;

import app.billing.BillingResponse;
import app.billing.PurchasesChangedListener;

public interface g_2 extends PurchasesChangedListener {
    void b(f_2 billingResult, List purchases);

    @Override
    default void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        b(billingResult, purchases);
    }
}
