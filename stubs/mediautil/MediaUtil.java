// Adaptor for the player's SDK level: hands on to ExoPlayer's Util.
package mediautil;

public final class MediaUtil {
    public static final int SDK_INT = com.google.android.exoplayer2.util.Util.SDK_INT;

    private MediaUtil() {
    }
}
