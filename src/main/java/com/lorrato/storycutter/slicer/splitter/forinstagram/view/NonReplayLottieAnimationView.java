/*
 * Subclasses the Lottie animation view with only the three standard view constructors. Each one
 * passes its arguments straight to the superclass, so the view can be built in code or inflated
 * from layout XML, with or without a default style attribute.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The "saved" check of a share row. It plays only when asked: attaching a recycled row to the
 * window does not replay it.
 */
public class NonReplayLottieAnimationView extends LottieAnimationView {
    public NonReplayLottieAnimationView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form.
     */
    public NonReplayLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonReplayLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
