/*
 * Billing callbacks for EditorActivity, behind three interfaces. a forwards a purchase list to the
 * UI thread through PurchaseResultRunnable. b hands each purchase of a query straight to
 * handlePurchase on the calling thread. c records a successful acknowledgment in isPurchased. mode
 * only picks the PurchaseResultRunnable mode that a passes on.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BillingCallbacks
implements  u4.h_2,
            u4.g_2,
            u4.b_2 {

    public final EditorActivity activity;
    public final int mode;

    public BillingCallbacks(EditorActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    // Hands the purchases to the UI thread
    @Override
    public final void a(u4.f_2 billingResult, List purchases) {
        EditorActivity activity = this.activity;

        // mode 1 maps to runnable mode 0, and any other value maps to runnable mode 1.
        switch (mode) {
            case 1:
                c9.l_2.l("billingResult", billingResult);
                c9.l_2.l("purchasesList", purchases);
                activity.runOnUiThread(new PurchaseResultRunnable(billingResult, activity, purchases, 0));
                break;
            default:
                c9.l_2.l("billingResult", billingResult);
                c9.l_2.l("purchasesList", purchases);
                activity.runOnUiThread(new PurchaseResultRunnable(billingResult, activity, purchases, 1));
                break;
        }
    }

    // Handles each purchase of a successful query
    @Override
    public final void b(u4.f_2 billingResult, List list) {
        EditorActivity activity = this.activity;

        c9.l_2.l("billingResult", billingResult);

        // Only a b of 0 with a non-null list is processed; any other result, or a null list, is
        // ignored without a report.
        if ((billingResult).b == 0 && list != null) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                c9.l_2.i(purchase);
                activity.handlePurchase(purchase);
            }
        }
    }

    // Callback for acknowledged purchase
    @Override
    public final void c(u4.f_2 acknowledgmenetBillingResult) {
        EditorActivity activity = this.activity;
        
        c9.l_2.l("this$0", activity);
        c9.l_2.l("acknowledgmenetBillingResult", acknowledgmenetBillingResult);
        
        // A b of 0 sets isPurchased. Anything else leaves isPurchased unchanged and passes an
        // Exception naming the code to vb.c_2.a().b; for example, 7 gives "Failed to acknowledge
        // purchase. code: 7".
        if (acknowledgmenetBillingResult.b == 0) {
            activity.isPurchased = true;
        } else {
            vb.c_2 instance = vb.c_2.a();
            String format = String.format(Locale.getDefault(), "Failed to acknowledge purchase. code: %d", Arrays.copyOf(new Object[]{acknowledgmenetBillingResult.b}, 1));
            c9.l_2.k("format(locale, format, *args)", format);
            instance.b(new Exception(format));
        }
    }
}
