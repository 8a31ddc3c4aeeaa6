// Stand-in for an obfuscated static helper in Glide's package; q is a state check handed on to ExoPlayer's
// Assertions.
package com.bumptech.glide;

import com.google.android.exoplayer2.util.Assertions;

public final class d_2 {

    private d_2() {}

    public static void q(boolean expression) {
        Assertions.checkState(expression);
    }
}
