// Stand-in for the player's media format: size and DRM data of a track.
package player;

public class MediaFormat {
    public final int width;
    public final int height;
    public final drm.DrmData drmData;

    public MediaFormat(FormatBuilder builder) {
        width = builder.width;
        height = builder.height;
        drmData = builder.drmData;
    }
}
