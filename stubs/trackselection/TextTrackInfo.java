// Stand-in for the track selector's text track info.
package trackselection;

public class TextTrackInfo {
    public final int rendererIndex;
    public final source.FormatGroup group;
    public final int trackIndex;
    public final SelectionParameters params;
    public final int support;
    public final String language;

    /**
     * Only stores the arguments; ExoPlayer's constructor also scores the track's language and
     * flags.
     */
    public TextTrackInfo(int rendererIndex, source.FormatGroup group, int trackIndex, SelectionParameters params, int support, String language) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.params = params;
        this.support = support;
        this.language = language;
    }
}
