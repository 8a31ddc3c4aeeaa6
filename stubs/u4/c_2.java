// Stands in for Play Billing's BillingClient (a billing service) under an obfuscated name: it connects at once and
// answers unpaid; only a test's own addPurchase call puts a purchase in its store.
package u4;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.billing.AcknowledgeListener;
import app.billing.BillingResponse;
import app.billing.BillingStateListener;
import app.billing.PurchasesChangedListener;
import app.billing.PurchasesQueryListener;

public class c_2 {
    /** The store's purchases by product type ("subs", "inapp"); empty unless a test adds one. */
    private static final Map<String, List<Purchase>> PURCHASES = new ConcurrentHashMap<>();
    /** Response code of the next queries; 0 is OK, -1 SERVICE_DISCONNECTED. */
    public static volatile int queryResponseCode = 0;
    /** Response code of the next acknowledgements. */
    public static volatile int acknowledgeResponseCode = 0;
    /** Tokens acknowledged with code 0, oldest first. */
    public static final List<String> acknowledgedTokens = new CopyOnWriteArrayList<>();

    public final Context context;
    public final PurchasesChangedListener purchasesUpdatedListener;

    public c_2(Context context, PurchasesChangedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For a test's own call only: puts a purchase of the given product type in the store. */
    public static void addPurchase(String productType, Purchase purchase) {
        PURCHASES.computeIfAbsent(productType, type -> new CopyOnWriteArrayList<>()).add(purchase);
    }

    /** Empties the store and restores the OK codes. */
    public static void reset() {
        PURCHASES.clear();
        acknowledgedTokens.clear();
        queryResponseCode = 0;
        acknowledgeResponseCode = 0;
    }

    public void startConnection(BillingStateListener listener) {
        // Reports OK at once on the caller's thread; Play Billing connects first and answers
        // later.
        listener.onBillingSetupFinished(new BillingResponse(0));
    }

    public void queryPurchasesAsync(String productType, PurchasesQueryListener listener) {
        List<Purchase> found = new ArrayList<>();
        if (queryResponseCode == 0 && PURCHASES.containsKey(productType)) {
            found.addAll(PURCHASES.get(productType));
        }
        // Called before this method returns, unlike Play Billing, which answers asynchronously.
        listener.onQueryPurchasesResponse(new BillingResponse(queryResponseCode), found);
    }

    public void acknowledgePurchase(billing.BillingAcknowledgeParams params, AcknowledgeListener listener) {
        int code = acknowledgeResponseCode;
        if (code == 0) {
            acknowledgedTokens.add(params.purchaseToken);
            for (List<Purchase> purchases : PURCHASES.values()) {
                for (Purchase purchase : purchases) {
                    if (params.purchaseToken.equals(purchase.getPurchaseToken())) {
                        try {
                            purchase.c.put("acknowledged", true);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResponse(code));
    }

    /** Product details query: the stand-in knows no products, so the list is empty. */
    public void d(Object params, l_2 listener) {
        // Always empty whatever the params; Play Billing returns the queried products' details.
        listener.a(new BillingResponse(queryResponseCode), new ArrayList());
    }
}
