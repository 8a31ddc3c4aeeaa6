// Stand-in for the track selector's factory of per-track infos.
package trackselection;

public interface TrackInfoFactory {
    collect.FixedList selectTracks(int rendererIndex, source.FormatGroup group, int[] supports);
}
