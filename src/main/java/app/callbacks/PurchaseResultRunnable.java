/*
 * Built by BillingCallbacks.a and run there through runOnUiThread. For a b of -1 it shows a long
 * toast about the Play Store connection. For 0 it passes each purchase to
 * EditorActivity.handlePurchase in list order. Any other code is ignored.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

import java.util.Iterator;
import java.util.List;

public final class PurchaseResultRunnable implements Runnable {

    public final u4.f_2 result;
    public final EditorActivity activity;
    public final List purchases;
    public final int mode;

    public PurchaseResultRunnable(u4.f_2 result, EditorActivity activity, List purchases, int mode) {
        this.result = result;
        this.activity = activity;
        this.purchases = purchases;
        this.mode = mode;
    }

    @Override
    public final void run() {
        u4.f_2 result = this.result;
        EditorActivity activity = this.activity;
        List purchases = this.purchases;

        // Both modes run the same steps; the literal 1 passed to makeText in mode 0 equals
        // Toast.LENGTH_LONG.
        switch (mode) {
            case 0:
                c9.l_2.l("$billingResult", result);
                c9.l_2.l("this$0", activity);
                c9.l_2.l("$purchasesList", purchases);
        
                int code_1 = result.b;
                // -1 gets a user message and 0 is processed; every other code, including errors,
                // falls through silently.
                if (code_1 == -1) {
                    Toast.makeText(activity.getApplicationContext(), "Play Store service is disconnected, please try again later.", 1).show();
                } else if (code_1 == 0) {
                    // A 0 result with an empty list does nothing.
                    Iterator iterator = purchases.iterator();
        
                    while(iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        c9.l_2.i(purchase);
                        activity.handlePurchase(purchase);
                    }
                }
                break;
            default:
                c9.l_2.l("$billingResult", result);
                c9.l_2.l("this$0", activity);
                c9.l_2.l("$purchasesList", purchases);
                
                int code = result.b;
                if (code == -1) {
                    Toast.makeText(activity.getApplicationContext(), "Play Store service is disconnected, please try again later.", Toast.LENGTH_LONG).show();
                } else if (code == 0) {
                    Iterator iterator = purchases.iterator();
                    
                    while(iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        c9.l_2.i(purchase);
                        activity.handlePurchase(purchase);
                    }
                }
        }
    }
}
