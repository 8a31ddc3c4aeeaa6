// Stands in for ExoPlayer's ExoPlayerImpl under an obfuscated name: built from h6.v_2.
package h6;

public class j0_2 extends g_2 {
    public j0_2(v_2 builder) {
        super(builder.builder.build());
    }

    /** setRepeatMode. */
    public void Q(int repeatMode) {
        exoPlayer.setRepeatMode(repeatMode);
    }

    /** getCurrentMediaItemIndex. */
    public int u() {
        return exoPlayer.getCurrentMediaItemIndex();
    }
}
