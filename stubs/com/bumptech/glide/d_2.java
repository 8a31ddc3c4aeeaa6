// Stands in for ExoPlayer's com.google.android.exoplayer2.util.Assertions under an obfuscated name.
package com.bumptech.glide;

import com.google.android.exoplayer2.util.Assertions;

public final class d_2 {
    private d_2() {
    }

    public static void q(boolean expression) {
        Assertions.checkState(expression);
    }
}
