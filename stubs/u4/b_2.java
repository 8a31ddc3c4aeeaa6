// Stands in for Play Billing's AcknowledgePurchaseResponseListener under an obfuscated name (c is onAcknowledgePurchaseResponse).
package u4;

import app.billing.AcknowledgeListener;
import app.billing.BillingResponse;

public interface b_2 extends AcknowledgeListener {
    void c(f_2 billingResult);

    @Override
    default void onAcknowledgePurchaseResponse(BillingResponse billingResult) {
        c(billingResult);
    }
}
