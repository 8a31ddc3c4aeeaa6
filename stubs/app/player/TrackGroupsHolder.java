// Stands in for ExoPlayer's Metadata under the name the code spells; passed to listener methods that ignore it.
package app.player;

public final class TrackGroupsHolder {
}
