// Stands in for Play review's internal review service under the name the code spells: the real ReviewManager for a context.
package review;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class RequestReview {
    public final ReviewManager manager;

    public RequestReview(Context context) {
        manager = ReviewManagerFactory.create(context);
    }
}
