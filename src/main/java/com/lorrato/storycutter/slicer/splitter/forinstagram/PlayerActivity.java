/*
 * Builds the player screen by hand. It inflates the layout, wraps the views in SharedViewBinding
 * and sizes the progress bar from the intent extras. It then queues one progressive media source
 * per segment file, in the order given. The data source factory and the player are built lazily
 * through PlayerLazyInitializer: getPlayer builds the player on first use, and onDestroy releases
 * it only if it was ever built.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.PlayerControlClickListener;
import app.callbacks.PlayerLazyInitializer;
import app.callbacks.ProgressBarPlaybackListener;
import appcompat.AppCompatActivityBase;
import kotlin.Lazy;
import kotlin.LazyKt;
import player.PlayerController;

/**
 * Plays the segments in turn under the story progress bar, one bar step per segment.
 * Extras: splittedVideosPaths, totalDurationInMS, segmentDurationInSeconds, storyNumber (a single
 * story's number, 1-based; absent when every story plays).
 */
public class PlayerActivity extends AppCompatActivityBase {
    public static final int REQUEST_CODE = 0;

    public SharedViewBinding binding;
    /**
     * Each lazy is built on its first getValue; kind 0 has to yield a DataSource.Factory and kind
     * 1 a PlayerController, as the casts below require.
     */
    private final Lazy dataSourceFactory = LazyKt.lazy(new PlayerLazyInitializer(this, 0));
    private final Lazy player = LazyKt.lazy(new PlayerLazyInitializer(this, 1));
    public int storyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_player, null, false);
        // The nulls fill binding slots that this layout doesn't provide, so code on this screen
        // must not use them.
        binding = new SharedViewBinding(root, root.findViewById(R.id.back_btn),
                root.findViewById(R.id.next_story), root.findViewById(R.id.prev_story), null,
                root.findViewById(R.id.player_view), null, root.findViewById(R.id.story_progress_bar));
        setContentView(root);

        ArrayList<String> paths = getIntent().getStringArrayListExtra("splittedVideosPaths");
        // A missing list becomes empty: the bar then gets zero steps and the player an empty
        // playlist, so nothing plays.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // Absent extras fall back to 0 ms in total, 1 second per segment and story number 0.
        long totalDurationInMS = getIntent().getLongExtra("totalDurationInMS", 0L);
        int segmentDurationInSeconds = getIntent().getIntExtra("segmentDurationInSeconds", 1);
        storyNumber = getIntent().getIntExtra("storyNumber", 0);

        MultiProgressBar progressBar = (MultiProgressBar) binding.w0;
        // One bar step per path, so six segments give six steps, each showing the per-segment time
        // from the extras.
        progressBar.setProgressStepsCount(paths.size());
        progressBar.setTotalVideoDurationInMS(totalDurationInMS);
        progressBar.setSingleDisplayedTime(segmentDurationInSeconds);

        binding.Y.setOnClickListener(new PlayerControlClickListener(this, 0));
        binding.s0.setOnClickListener(new PlayerControlClickListener(this, 1));
        binding.Z.setOnClickListener(new PlayerControlClickListener(this, 2));

        // Every segment shares one data source factory. Each path is read as a local file Uri, so
        // the list must hold file-system paths, not content Uris.
        DataSource.Factory factory = (DataSource.Factory) dataSourceFactory.getValue();
        List<MediaSource> sources = new ArrayList<>();
        for (String path : paths) {
            sources.add(new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(path)))));
        }
        PlayerController controller = (PlayerController) getPlayer();
        // The listener is added before media is set and playback starts, so it doesn't miss the
        // first segment's events.
        controller.listeners.add(new ProgressBarPlaybackListener(this, 1));
        // setMediaSources replaces any earlier playlist; prepare and then play start from the
        // first segment.
        controller.exoPlayer.setMediaSources(sources);
        controller.prepare();
        controller.play();
    }

    /** The player, built on first use. */
    public Object getPlayer() {
        return player.getValue();
    }

    @Override
    protected void onDestroy() {
        // isInitialized keeps the screen from building a player only to release it when it closes
        // before first use.
        if (player.isInitialized()) {
            ((PlayerController) player.getValue()).release();
        }
        super.onDestroy();
    }
}
