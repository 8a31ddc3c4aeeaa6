// Stand-in for the player's track group: formats of one group of tracks.
package source;

public class FormatGroup {
    public final int length;
    public final player.MediaFormat[] formats;

    public FormatGroup(player.MediaFormat... formats) {
        // An empty group is accepted here, unlike ExoPlayer's TrackGroup, which rejects one.
        this.formats = formats;
        this.length = formats.length;
    }
}
