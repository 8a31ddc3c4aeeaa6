// Stands in for Play review's ReviewManager implementation under the name the code spells: hands on to the real one.
package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.Task;

public final class ReviewCallback implements ReviewManager {
    private final ReviewManager manager;

    public ReviewCallback(RequestReview requestReview) {
        manager = requestReview.manager;
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return manager.requestReviewFlow();
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return manager.launchReviewFlow(activity, reviewInfo);
    }
}
