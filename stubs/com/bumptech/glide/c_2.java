// Stands in for an obfuscated helper: u is androidx.core.widget.ImageViewCompat.setImageTintList.
package com.bumptech.glide;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class c_2 {
    private c_2() {
    }

    public static void u(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
