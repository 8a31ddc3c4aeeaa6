/*
 * Handles purchase update results on the UI thread for VideoShareActivity, posted there by
 * VideoShareBillingCallbacks. Both kinds run the same steps. Code -1 shows a long toast about the
 * disconnected Play Store service, and code 0 passes every purchase to processPurchase with false.
 * Any other code returns without action.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;
import app.billing.BillingResponse;
import app.intrinsics.KotlinIntrinsics;

import java.util.List;

public final class VideoSharePurchaseResultRunnable implements Runnable {
    public final int kind;
    public final BillingResponse billingResult;
    public final VideoShareActivity activity;
    /**
     * The list is held as given and read only when run executes on the UI thread.
     */
    public final List purchases;

    public VideoSharePurchaseResultRunnable(BillingResponse billingResult, VideoShareActivity videoShareActivity, List list, int i) {
        this.kind = i;
        this.billingResult = billingResult;
        this.activity = videoShareActivity;
        this.purchases = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 comes from update callbacks built with kind 1, and any other kind from the rest.
        switch (this.kind) {
            case 0:
                BillingResponse billingResult = this.billingResult;
                VideoShareActivity videoShareActivity = this.activity;
                List list = this.purchases;
                String[] strArr = VideoShareActivity.PERMISSIONS;
                KotlinIntrinsics.requireNotNullParameter("$billingResult", billingResult);
                KotlinIntrinsics.requireNotNullParameter("this$0", videoShareActivity);
                KotlinIntrinsics.requireNotNullParameter("$purchasesList", list);
                // For example, code 0 with two purchases calls processPurchase twice, code -1
                // shows the toast, and code 7 does nothing.
                int i = billingResult.responseCode;
                if (i == -1) {
                    // The 1 passed to makeText is Toast.LENGTH_LONG; the toast uses the
                    // application context.
                    Toast.makeText(videoShareActivity.getApplicationContext(), "Play Store service is disconnected, please try again later.", 1).show();
                    return;
                } else if (i != 0) {
                    return;
                } else {
                    // An empty list makes no calls; a null element fails requireNotNull and stops
                    // the loop, skipping the purchases after it.
                    for (Purchase purchase : (List<Purchase>) list) {
                        KotlinIntrinsics.requireNotNull(purchase);
                        videoShareActivity.processPurchase(purchase, false);
                    }
                    return;
                }
            default:
                BillingResponse billingResult2 = this.billingResult;
                VideoShareActivity videoShareActivity2 = this.activity;
                List list2 = this.purchases;
                String[] strArr2 = VideoShareActivity.PERMISSIONS;
                KotlinIntrinsics.requireNotNullParameter("$billingResult", billingResult2);
                KotlinIntrinsics.requireNotNullParameter("this$0", videoShareActivity2);
                KotlinIntrinsics.requireNotNullParameter("$purchasesList", list2);
                int i2 = billingResult2.responseCode;
                // Same handling as kind 0; only the kind value differs.
                if (i2 == -1) {
                    Toast.makeText(videoShareActivity2.getApplicationContext(), "Play Store service is disconnected, please try again later.", 1).show();
                    return;
                } else if (i2 != 0) {
                    return;
                } else {
                    for (Purchase purchase2 : (List<Purchase>) list2) {
                        KotlinIntrinsics.requireNotNull(purchase2);
                        videoShareActivity2.processPurchase(purchase2, false);
                    }
                    return;
                }
        }
    }
}
