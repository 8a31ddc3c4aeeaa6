// Stands in for Play Billing's BillingClient under the name the code spells: the same stand-in as u4.c_2.
package app.billing;

import android.content.Context;

public class BillingConnection extends u4.c_2 {
    public BillingConnection(Context context, PurchasesChangedListener purchasesUpdatedListener) {
        super(context, purchasesUpdatedListener);
    }

    /** Product details of the given ids (querySkuDetailsAsync). */
    public void queryPurchaseHistory(u4.k_2 params, u4.l_2 listener) {
        d(params, listener);
    }
}
