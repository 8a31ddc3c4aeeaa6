// Stands in for Play Billing's PurchasesUpdatedListener under the name the code spells.
package app.billing;

import java.util.List;

public interface PurchasesChangedListener {
    void onPurchasesUpdated(BillingResponse billingResult, List purchases);
}
