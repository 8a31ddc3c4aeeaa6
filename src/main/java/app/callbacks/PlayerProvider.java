/*
 * Supplies EditorActivity with an object chosen by mode: a data-source factory bound to the
 * activity, or a looping player wrapped in PlayerController and shown in the activity's player
 * view. Each invoke builds a new object; nothing is cached here.
 */
package app.callbacks;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

import databinding.ActivityEditorBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.PlayerController;

/**
 * Supplies an object for EditorActivity: mode 0 returns a new DefaultDataSource.Factory, and
 * any other mode builds the player and attaches it to playerView.
 */
public final class PlayerProvider extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final EditorActivity activity;
    
    public PlayerProvider(EditorActivity activity, int mode) {
        // super(0) declares a lambda of arity 0, matching Function0.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                EditorActivity activity = this.activity;
                return new DefaultDataSource.Factory(activity);
            default:
                EditorActivity editorActivity = this.activity;
        
                ExoPlayer.Builder builder = new ExoPlayer.Builder(editorActivity,
                        new DefaultMediaSourceFactory(editorActivity, new DefaultExtractorsFactory()));
        
                PlayerController player = new PlayerController(builder.build());
                // REPEAT_MODE_ALL restarts playback from the first item after the last one ends.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
        
                ActivityEditorBinding binding = editorActivity.binding;
                // If binding is not yet assigned, this throws instead of returning the player, so
                // invoke must run after the activity sets binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        
                binding.playerView.setPlayer(player);
                return player;
        }
    }
}
