package com.lorrato.storycutter.slicer.splitter.forinstagram;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.ActivityVideoShareBinding;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.PendingShareAction;
import app.callbacks.SaveAllToGallery;
import app.callbacks.ShareSource;
import app.callbacks.StoryPlayClickListener;
import app.share.SegmentAdapter;
import appcompat.AppCompatActivityBase;
import fragments.HostActivity;
import fragments.SupportFragmentManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The share screen: lists the split segments and shares, saves and plays them.
 * Extras: splittedVideosPaths, totalDurationInMS, segmentDurationInSeconds.
 */
public class VideoShareActivity extends AppCompatActivityBase implements HostActivity {
    /** The storage permission a gallery save needs below Android 10. */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS = REQUIRED_PERMISSIONS;
    public static final String[] TAGS = REQUIRED_PERMISSIONS;

    public ActivityVideoShareBinding binding;
    public ArrayList<String> splittedVideosPaths;
    public long totalDurationInMS;
    public int segmentDurationInSeconds;
    public boolean isPremium;
    public PendingShareAction pendingAction;
    public ShareSource shareSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShareBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Intent intent = getIntent();
        splittedVideosPaths = intent.getStringArrayListExtra("splittedVideosPaths");
        if (splittedVideosPaths == null) {
            splittedVideosPaths = new ArrayList<>();
        }
        totalDurationInMS = intent.getLongExtra("totalDurationInMS", 0L);
        segmentDurationInSeconds = intent.getIntExtra("segmentDurationInSeconds", 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.playAll.setOnClickListener(new StoryPlayClickListener(this, splittedVideosPaths, totalDurationInMS, segmentDurationInSeconds));
        binding.f.setOnClickListener(v -> saveAll());
        showSplittedVideos(splittedVideosPaths);
    }

    /** Lists the segments. */
    public void showSplittedVideos(ArrayList<String> paths) {
        binding.recyclerView.setAdapter(new SegmentAdapter(this, totalDurationInMS, segmentDurationInSeconds, paths));
    }

    /** Saves every segment not saved yet, on the main thread's scope. */
    public void saveAll() {
        SegmentAdapter adapter = (SegmentAdapter) binding.recyclerView.getAdapter();
        SaveAllToGallery task = new SaveAllToGallery(this, adapter, splittedVideosPaths);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> task.invoke(scope, continuation));
    }

    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /** Ends the save-all progress: the spinner goes. */
    public void stopProgress() {
        binding.d.setVisibility(View.GONE);
    }

    /** Nothing is left to save, so the save-all button goes. */
    public void onAllSegmentsSaved() {
        binding.f.setVisibility(View.GONE);
    }

    /** Shares every segment at once through the system chooser. */
    public void shareVideos(ArrayList paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object path : paths) {
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File((String) path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    @Override
    public SupportFragmentManager getHostFragmentManager() {
        return new SupportFragmentManager(getSupportFragmentManager());
    }
}
