// Stand-in for the player's media load data: the loaded format and its track type.
package source;

public class MediaLoadInfo {
    public player.MediaFormat format;
    public int selectionReason;
    public int trackType;
}
