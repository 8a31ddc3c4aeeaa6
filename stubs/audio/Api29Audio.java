// Stand-in for ExoPlayer's API 29 audio attributes helper.
package audio;

import android.media.AudioAttributes;

public final class Api29Audio {
    private Api29Audio() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
