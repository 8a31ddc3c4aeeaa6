// Stand-in for the player's media format builder.
package player;

public class FormatBuilder {
    public int width = -1;
    public int height = -1;
    public drm.DrmData drmData;

    public FormatBuilder() {
    }

    public FormatBuilder(MediaFormat format) {
        width = format.width;
        height = format.height;
        drmData = format.drmData;
    }
}
