/*
 * Reacts to the billing connection finishing setup by querying the user's existing purchases on
 * the screen chosen by kind: 0 for EditorActivity and any other value for VideoShareActivity. A
 * response code other than 0 returns without starting any query. On success, both screens query
 * subscription and in-app purchases, each with its own callback object. The share screen also asks
 * for the purchase history of the premium_monthly subscription. The activity's billingClient must
 * be initialized before this callback fires; each read checks it again and throws if it is unset.
 */
package app.callbacks;

import app.ads.AdCallback;
import appcompat.AppCompatActivityBase;
import app.billing.BillingConnection;
import app.billing.BillingResponse;
import app.billing.BillingStateListener;
import app.billing.ProductQueryBuilder;
import app.billing.QueryParamsBuilder;
import app.intrinsics.KotlinIntrinsics;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import java.util.ArrayList;
import java.util.List;

public final class BillingSetupListener implements BillingStateListener {
    /**
     * 0 selects the editor branch and any other value the share branch; the activity must be of
     * the matching type or the cast throws.
     */
    public final int kind;
    public final AppCompatActivityBase activity;

    public BillingSetupListener(AppCompatActivityBase appCompatActivityBase, int i) {
        this.kind = i;
        this.activity = appCompatActivityBase;
    }

    public final void onBillingSetupFinished(BillingResponse billingResult) {
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.requireNotNullParameter("billingResult", billingResult);
                if (billingResult.responseCode == 0) {
                    EditorActivity editorActivity = (EditorActivity) this.activity;
                    BillingConnection billingClient = editorActivity.billingClient;
                    if (billingClient == null) {
                        // throwUninitialized throws, so the throw null after it is never reached;
                        // it only ends the branch for the compiler.
                        KotlinIntrinsics.throwUninitialized("billingClient");
                        throw null;
                    }
                    // Callback kind 1 receives the subs result and kind 2 the inapp result. Both
                    // queries are started one after the other, and this method does not wait for
                    // either.
                    QueryParamsBuilder queryParams = new QueryParamsBuilder(0);
                    queryParams.skuType = "subs";
                    billingClient.queryPurchasesAsync(queryParams.build(), new BillingCallbacks(editorActivity, 1));
                    BillingConnection billingClient2 = editorActivity.billingClient;
                    if (billingClient2 == null) {
                        KotlinIntrinsics.throwUninitialized("billingClient");
                        throw null;
                    }
                    QueryParamsBuilder queryParams3 = new QueryParamsBuilder(0);
                    queryParams3.skuType = "inapp";
                    billingClient2.queryPurchasesAsync(queryParams3.build(), new BillingCallbacks(editorActivity, 2));
                    return;
                }
                return;
            default:
                KotlinIntrinsics.requireNotNullParameter("billingResult", billingResult);
                if (billingResult.responseCode == 0) {
                    VideoShareActivity videoShareActivity = (VideoShareActivity) this.activity;
                    BillingConnection billingClient3 = videoShareActivity.billingClient;
                    if (billingClient3 == null) {
                        KotlinIntrinsics.throwUninitialized("billingClient");
                        throw null;
                    }
                    QueryParamsBuilder queryParams5 = new QueryParamsBuilder(0);
                    queryParams5.skuType = "subs";
                    // The share screen uses VideoShareBillingCallbacks with the same pair of
                    // kinds, 1 for subs and 2 for inapp.
                    billingClient3.queryPurchasesAsync(queryParams5.build(), new VideoShareBillingCallbacks(videoShareActivity, 1));
                    BillingConnection billingClient4 = videoShareActivity.billingClient;
                    if (billingClient4 == null) {
                        KotlinIntrinsics.throwUninitialized("billingClient");
                        throw null;
                    }
                    QueryParamsBuilder queryParams7 = new QueryParamsBuilder(0);
                    queryParams7.skuType = "inapp";
                    billingClient4.queryPurchasesAsync(queryParams7.build(), new VideoShareBillingCallbacks(videoShareActivity, 2));
                    BillingConnection billingClient5 = videoShareActivity.billingClient;
                    if (billingClient5 == null) {
                        KotlinIntrinsics.throwUninitialized("billingClient");
                        throw null;
                    }
                    // The history query covers only the premium_monthly product id, typed as subs;
                    // its result goes to PurchaseQueryCallback for this activity.
                    ProductQueryBuilder productQueryBuilder = new ProductQueryBuilder();
                    List listOf = AdCallback.listOf("premium_monthly");
                    // items gets a new ArrayList copied from that list, not the list object
                    // itself.
                    productQueryBuilder.items = new ArrayList<>(listOf);
                    productQueryBuilder.skuType = "subs";
                    billingClient5.queryPurchaseHistory(productQueryBuilder.build(), new PurchaseQueryCallback(videoShareActivity));
                    return;
                }
                return;
        }
    }
}
