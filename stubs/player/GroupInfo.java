// Stand-in for the player's track group info: the group, its type and its selected tracks.
package player;

public class GroupInfo {
    public final int type;
    public final source.FormatGroup mediaGroup;
    public final int length;
    public final boolean[] trackSelected;

    public GroupInfo(int type, source.FormatGroup mediaGroup, boolean[] trackSelected) {
        this.type = type;
        this.mediaGroup = mediaGroup;
        this.length = mediaGroup.length;
        this.trackSelected = trackSelected;
    }
}
