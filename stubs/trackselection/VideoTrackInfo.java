// Stand-in for the track selector's video track info.
package trackselection;

public class VideoTrackInfo {
    public final int rendererIndex;
    public final source.FormatGroup group;
    public final int trackIndex;
    public final SelectionParameters params;
    public final int support;
    public final int adaptiveSupport;
    public final boolean withinViewport;

    /**
     * Only stores the arguments; ExoPlayer's constructor also derives the checks that rank the
     * track.
     */
    public VideoTrackInfo(int rendererIndex, source.FormatGroup group, int trackIndex, SelectionParameters params, int support,
            int adaptiveSupport, boolean withinViewport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.params = params;
        this.support = support;
        this.adaptiveSupport = adaptiveSupport;
        this.withinViewport = withinViewport;
    }
}
