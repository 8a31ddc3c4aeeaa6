// Stand-in for ExoPlayer's API 32 audio attributes helper.
package audio;

import android.media.AudioAttributes;

public final class Api32Audio {
    private Api32Audio() {
    }

    public static void setSpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
