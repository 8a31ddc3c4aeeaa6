// Stand-in for ExoPlayer's PlaylistTimeline under this name: the periods of its child timelines in order.
package player;

public class CompositeTimeline extends MediaTimeline {

  public final MediaTimeline[] timelines;

  public CompositeTimeline(MediaTimeline... timelines) {
    this.timelines = timelines;
    for (MediaTimeline timeline : timelines) {
      periods.addAll(timeline.periods);
    }
  }
}
