/*
 * On a result whose b is 0, asks the share activity's billingClient for details of two in-app
 * products. It passes them, with the purchases received here, to ProductDetailsCallback mode 1.
 * Any other result does nothing.
 */
package app.callbacks;

import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryCallback extends u4.k_2 implements u4.l_2 {

    public final VideoShareActivity activity;

    public PurchaseQueryCallback(VideoShareActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void a(u4.f_2 billingResult, ArrayList purchases) {
        c9.l_2.l("billingResult", billingResult);
        if (billingResult.b == 0) {
            VideoShareActivity activity = this.activity;

            u4.c_2 billingClient = activity.billingClient;
            // An unset billingClient ends in an exception, from c9.l_2.O or from the throw null
            // after it.
            if (billingClient == null) {
                c9.l_2.O("billingClient");
                throw null;
            }

            u4.k_2 params = new u4.k_2();
            List productIds = l9.e_2.D(new String[]{"lifetime_premium", "lifetime_premium_expensive"});
            params.b = new ArrayList<>(productIds);
            params.a = "inapp";
            billingClient.d(params.b(), new ProductDetailsCallback(purchases, activity, 1));
        }
    }
}
