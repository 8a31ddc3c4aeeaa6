// Stand-in for ExoPlayer's Format under this name.
package player;

public class TrackFormat {}
