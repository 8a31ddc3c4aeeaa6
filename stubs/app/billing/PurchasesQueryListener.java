// Stands in for Play Billing's PurchasesResponseListener under the name the code spells.
package app.billing;

import java.util.List;

public interface PurchasesQueryListener {
    void onQueryPurchasesResponse(BillingResponse billingResult, List purchases);
}
