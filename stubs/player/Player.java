// Stands in for ExoPlayer's com.google.android.exoplayer2.Player under the name the code spells.
package player;

/**
 * Declares no methods, unlike ExoPlayer's Player interface.
 */
public interface Player {
}
