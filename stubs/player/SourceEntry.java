// Stand-in for ExoPlayer's MediaSourceHolderSnapshot under this name.
package player;

public class SourceEntry {

  public MediaTimeline timeline;
}
