// Stand-in for the player's tracks: the track groups and which tracks are selected.
package player;

public class TrackSet {
    public final collect.FixedList groups;

    public TrackSet(GroupInfo... groups) {
        this.groups = new collect.FixedList(groups);
    }

    public boolean containsType(int trackType) {
        for (int i = 0; i < groups.size(); i++) {
            if (((GroupInfo) groups.get(i)).type == trackType) {
                return true;
            }
        }
        return false;
    }
}
