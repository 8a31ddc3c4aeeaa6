// Stands in for ExoPlayer's PlaybackException, as a player-error listener argument under the name the code spells; passed to listener methods that ignore it.
package app.player;

public final class PlayerListener {
}
