/*
 * Receives billing results for VideoShareActivity and turns them into purchase processing.
 * Purchase updates are posted to the UI thread as a VideoSharePurchaseResultRunnable. Query
 * results are processed directly inside the callback. An acknowledgement result either marks the
 * activity as purchased or reports the failure. Only onPurchasesUpdated reads kind.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;
import app.billing.AcknowledgeListener;
import app.billing.BillingResponse;
import app.billing.PurchasesChangedListener;
import app.billing.PurchasesQueryListener;
import app.crash.CrashReporter;
import app.intrinsics.KotlinIntrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class VideoShareBillingCallbacks implements PurchasesChangedListener, PurchasesQueryListener, AcknowledgeListener {
    /**
     * 1 maps to runnable kind 0 and any other value to runnable kind 1; BillingSetupListener
     * builds these with 1 and 2.
     */
    public final int kind;
    public final VideoShareActivity activity;

    public VideoShareBillingCallbacks(VideoShareActivity videoShareActivity, int i) {
        this.kind = i;
        this.activity = videoShareActivity;
    }

    @Override // app.billing.AcknowledgeListener
    public final void onAcknowledgePurchaseResponse(BillingResponse billingResult) {
        String[] strArr = VideoShareActivity.PERMISSIONS;
        VideoShareActivity videoShareActivity = this.activity;
        KotlinIntrinsics.requireNotNullParameter("this$0", videoShareActivity);
        KotlinIntrinsics.requireNotNullParameter("acknowledgmenetBillingResult", billingResult);
        // Only code 0 sets isPurchased. Any other code leaves it unchanged and records an
        // exception; for example, code 5 gives the message Failed to acknowledge purchase. code:
        // 5.
        if (billingResult.responseCode == 0) {
            videoShareActivity.isPurchased = true;
        } else {
            CrashReporter instance = CrashReporter.getInstance();
            // The code is formatted with Locale.getDefault(), so its digits follow the device
            // locale.
            String format = String.format(Locale.getDefault(), "Failed to acknowledge purchase. code: %d", Arrays.copyOf(new Object[]{Integer.valueOf(billingResult.responseCode)}, 1));
            KotlinIntrinsics.requireNotNullExpression("format(locale, format, *args)", format);
            instance.recordException(new Exception(format));
        }
    }

    @Override // app.billing.PurchasesChangedListener
    public final void onPurchasesUpdated(BillingResponse billingResult, List list) {
        switch (this.kind) {
            case 1:
                VideoShareActivity videoShareActivity = this.activity;
                String[] strArr = VideoShareActivity.PERMISSIONS;
                KotlinIntrinsics.requireNotNullParameter("this$0", videoShareActivity);
                KotlinIntrinsics.requireNotNullParameter("billingResult", billingResult);
                KotlinIntrinsics.requireNotNullParameter("purchasesList", list);
                // The runnable does the work on the UI thread, not here; a null result or list
                // fails the checks above before anything is posted.
                videoShareActivity.runOnUiThread(new VideoSharePurchaseResultRunnable(billingResult, videoShareActivity, list, 0));
                return;
            default:
                VideoShareActivity videoShareActivity2 = this.activity;
                String[] strArr2 = VideoShareActivity.PERMISSIONS;
                KotlinIntrinsics.requireNotNullParameter("this$0", videoShareActivity2);
                KotlinIntrinsics.requireNotNullParameter("billingResult", billingResult);
                KotlinIntrinsics.requireNotNullParameter("purchasesList", list);
                videoShareActivity2.runOnUiThread(new VideoSharePurchaseResultRunnable(billingResult, videoShareActivity2, list, 1));
                return;
        }
    }

    @Override // app.billing.PurchasesQueryListener
    public final void onQueryPurchasesResponse(BillingResponse billingResult, List list) {
        String[] strArr = VideoShareActivity.PERMISSIONS;
        VideoShareActivity videoShareActivity = this.activity;
        KotlinIntrinsics.requireNotNullParameter("this$0", videoShareActivity);
        KotlinIntrinsics.requireNotNullParameter("billingResult", billingResult);
        // A failed query or a null list is skipped silently. Each purchase is processed with true
        // as the second argument, where the update path passes false.
        if (billingResult.responseCode == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                KotlinIntrinsics.requireNotNull(purchase);
                videoShareActivity.processPurchase(purchase, true);
            }
        }
    }
}
