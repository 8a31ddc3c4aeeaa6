/*
 * Rebuilds the share screen's productDetails list when a product-details query answers. A nonzero
 * billingResult.b leaves the list as it was; otherwise the list is cleared and refilled with
 * monthlyDetails followed by lifetimeDetails, and either of them is skipped when null.
 */
package app.callbacks;

import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import java.util.List;

/**
 * Receives the details of the lifetime products and keeps them, after the monthly subscription's,
 * as the offers the share screen's premium dialog lists.
 */
public final class ProductDetailsCallback implements u4.l_2 {
    public final List monthlyDetails;
    public final VideoShareActivity activity;
    public final int kind;

    public ProductDetailsCallback(List monthlyDetails, VideoShareActivity activity, int kind) {
        this.monthlyDetails = monthlyDetails;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void a(u4.f_2 billingResult, java.util.ArrayList lifetimeDetails) {
        if (billingResult.b != 0) {
            return;
        }
        // Clearing first keeps repeated answers from piling up duplicates: one monthly and two
        // lifetime items always give three entries, the monthly one first.
        activity.productDetails.clear();
        if (monthlyDetails != null) {
            activity.productDetails.addAll(monthlyDetails);
        }
        if (lifetimeDetails != null) {
            activity.productDetails.addAll(lifetimeDetails);
        }
    }
}
