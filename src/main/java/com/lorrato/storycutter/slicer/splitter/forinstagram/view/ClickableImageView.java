/*
 * Makes an image view behave as a button. The constructor turns on click and focus handling, and
 * every setEnabled call also sets the alpha.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image used as a button: clickable and focusable, and drawn half transparent while disabled.
 */
public class ClickableImageView extends AppCompatImageView {

    public ClickableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha is rewritten on each setEnabled call, so an alpha set elsewhere is replaced the
        // next time the enabled state is set.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
