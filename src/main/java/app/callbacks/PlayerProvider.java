package app.callbacks;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

import h6.j0_2;
import databinding.ActivityEditorBinding;

/**
 * Supplies an object for EditorActivity: mode 0 returns a new DefaultDataSource.Factory, and
 * any other mode builds the player and attaches it to playerView.
 */
public final class PlayerProvider extends me.f_2 implements le.a_2 {
    public final int mode;
    public final EditorActivity activity;
    
    public PlayerProvider(EditorActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object c() {
        switch (mode) {
            case 0:
                EditorActivity activity = this.activity;
                return new DefaultDataSource.Factory(activity);
            default:
                EditorActivity editorActivity = this.activity;
        
                h6.v_2 builder = new h6.v_2(editorActivity,
                        new k7.p_2(editorActivity, new h6.u_2(1)));
        
                // t is set right after its check, so this builder is not built twice through this
                // path.
                com.bumptech.glide.d_2.q(!builder.t);
                builder.t = true;
                j0_2 player = new j0_2(builder);
                player.Q(2);
        
                // binding must exist before this runs. The player is attached to the view before
                // it is returned.
                ActivityEditorBinding binding = editorActivity.binding;
                if (binding == null) {
                    c9.l_2.O("binding");
                    throw null;
                }
        
                binding.playerView.setPlayer(player);
                return player;
        }
    }
}
