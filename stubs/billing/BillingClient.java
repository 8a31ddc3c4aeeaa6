// Stands in for Play Billing's BillingClient under the name the code spells: the same stand-in as u4.c_2.
package billing;

import android.content.Context;

import app.billing.BillingConnection;
import app.billing.PurchasesChangedListener;

public final class BillingClient extends BillingConnection {
    public BillingClient(Context context, PurchasesChangedListener purchasesUpdatedListener) {
        super(context, purchasesUpdatedListener);
    }

    public BillingClient(Context context) {
        super(context, null);
    }
}
