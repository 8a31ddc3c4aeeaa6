// Stands in for Play Billing's Purchase (a billing service's record): the purchase JSON is kept in c.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    /** Keys: "purchaseToken", "purchaseState" (a PurchaseState value), "acknowledged". */
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public int getPurchaseState() {
        // Returns the stored value as it is; Play Billing maps a stored 4 to PENDING and any other
        // value to PURCHASED.
        return c.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged");
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
