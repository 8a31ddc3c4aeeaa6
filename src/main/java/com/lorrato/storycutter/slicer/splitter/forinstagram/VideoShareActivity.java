/*
 * Runs the share screen. onCreate reads the segment list and durations from the intent and lists
 * the segments through SegmentAdapter. It also wires the play, save, share and new-video actions,
 * opens a billing connection and starts a rewarded-ad load. Premium state comes from
 * processPurchase and decides whether newVideo shows the held interstitial first.
 * ProductDetailsCallback fills productDetails for the premium dialog in startShare. Saving to the
 * gallery runs as a coroutine on the lifecycle scope, and shareVideos hands FileProvider Uris to
 * the system chooser.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.ActivityVideoShareBinding;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.util.ArrayList;

import app.billing.BillingConnection;
import app.callbacks.ActionClickListener;
import app.callbacks.AdAwareActivityCallback;
import app.callbacks.BillingSetupListener;
import app.callbacks.PendingShareAction;
import app.callbacks.SaveAllToGallery;
import app.callbacks.ShareSource;
import app.callbacks.StoryPlayClickListener;
import app.callbacks.VideoReadyListener;
import app.callbacks.VideoShareBillingCallbacks;
import app.coroutines.InterstitialHolder;
import app.share.SegmentAdapter;
import appcompat.AppCompatActivityBase;
import billing.BillingAcknowledgeParams;
import fragments.HostActivity;
import fragments.SupportFragmentManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import rewarded.RewardedAd;

/**
 * The share screen: lists the split segments and shares, saves and plays them.
 * Extras: splittedVideosPaths, totalDurationInMS, segmentDurationInSeconds.
 */
public class VideoShareActivity extends AppCompatActivityBase implements HostActivity {
    /** The storage permission a gallery save needs below Android 10. */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * PERMISSIONS and TAGS alias the very same array object as REQUIRED_PERMISSIONS, so writing an
     * element through one changes all three.
     */
    public static final String[] PERMISSIONS = REQUIRED_PERMISSIONS;
    public static final String[] TAGS = REQUIRED_PERMISSIONS;

    public ActivityVideoShareBinding binding;
    public ArrayList<String> splittedVideosPaths;
    public long totalDurationInMS;
    public int segmentDurationInSeconds;
    /**
     * processPurchase sets it; newVideo reads it to skip the interstitial.
     */
    public boolean isPremium;
    public PendingShareAction pendingAction;
    public ShareSource shareSource;
    /** The flow resumes after the interstitial only while this holds. */
    public boolean shouldLoadAd = true;
    /** Set once a purchase is acknowledged. */
    public boolean isPurchased;
    /** Set once a rewarded video has loaded. */
    public boolean isVideoReady;
    /**
     * processPurchase acknowledges through this connection, so it must exist before any purchase
     * arrives.
     */
    public BillingConnection billingClient;
    /** The premium offers (product details) the premium dialog lists. */
    public final ArrayList<Object> productDetails = new ArrayList<>();
    public static final int PICK_VIDEO_REQUEST_CODE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoShareBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Intent intent = getIntent();
        // A missing list becomes empty, so the adapter and the share and play actions work on zero
        // segments rather than null.
        splittedVideosPaths = intent.getStringArrayListExtra("splittedVideosPaths");
        if (splittedVideosPaths == null) {
            splittedVideosPaths = new ArrayList<>();
        }
        // Absent extras fall back to 0 ms and 1 second, the same defaults PlayerActivity uses.
        totalDurationInMS = intent.getLongExtra("totalDurationInMS", 0L);
        segmentDurationInSeconds = intent.getIntExtra("segmentDurationInSeconds", 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The play-all listener keeps this list object but copies the two durations as they are
        // now.
        binding.playAll.setOnClickListener(new StoryPlayClickListener(this, splittedVideosPaths, totalDurationInMS, segmentDurationInSeconds));
        binding.saveAllButton.setOnClickListener(v -> saveAll());
        binding.shareAll.setOnClickListener(new ActionClickListener(this, splittedVideosPaths, 1));
        showSplittedVideos(splittedVideosPaths);
        binding.newVideo.setOnClickListener(v -> newVideo());
        billingClient = new BillingConnection(this, new VideoShareBillingCallbacks(this, 0));
        billingClient.startConnection(new BillingSetupListener(this, 1));
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", new VideoReadyListener(this));
    }

    /** New video: the held interstitial shows first and the pick follows it; without one the pick is at once. */
    public void newVideo() {
        // shareSource is set before either branch, so it already reads GALLERY when the
        // interstitial's callback runs.
        shareSource = ShareSource.GALLERY;
        // Premium also skips the ad: only a non-premium screen with a held interstitial shows it.
        if (InterstitialHolder.interstitial == null || isPremium) {
            pickFromGallery();
            return;
        }
        // Set back to true for each showing, so the flow resumes after this dismissal.
        shouldLoadAd = true;
        // The callback is attached to the shared ad before show, so the ad's events reach this
        // activity.
        InterstitialHolder.interstitial.setFullScreenContentCallback(new AdAwareActivityCallback(this, 1));
        InterstitialHolder.interstitial.show(this);
    }

    /** The premium gate of a share: offers premium; the pending share runs once it is bought. */
    public void startShare() {
        StringBuilder offers = new StringBuilder(getString(R.string.premium_message));
        // Each offer is appended on its own line through its toString; with no details loaded, the
        // dialog shows only the premium message.
        for (Object details : productDetails) {
            offers.append('\n').append(details);
        }
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.premium_title)
                .setMessage(offers)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A purchased product makes the screen premium; an unacknowledged one is acknowledged. */
    public void processPurchase(Purchase purchase, boolean restored) {
        // A pending or unspecified purchase changes nothing; only the PURCHASED state unlocks
        // premium.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Premium is granted before acknowledgement completes. isPurchased is set at once only for
        // a purchase that is already acknowledged; otherwise an acknowledgement carrying the
        // purchase token goes out with VideoShareBillingCallbacks kind 3.
        isPremium = true;
        if (purchase.isAcknowledged()) {
            isPurchased = true;
        } else {
            BillingAcknowledgeParams params = new BillingAcknowledgeParams(0);
            params.purchaseToken = purchase.getPurchaseToken();
            billingClient.acknowledgePurchase(params, new VideoShareBillingCallbacks(this, 3));
        }
        if (!restored) {
            Toast.makeText(this, R.string.premium_unlocked, Toast.LENGTH_LONG).show();
        }
        if (pendingAction == PendingShareAction.MORE) {
            // The pending action is cleared before sharing, so a second PURCHASED callback doesn't
            // open the chooser again.
            pendingAction = null;
            shareVideos(splittedVideosPaths);
        }
    }

    /** Picks another video from the gallery; the editor opens on it. */
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        // Request code 12 routes the result to onActivityResult below.
        startActivityForResult(intent, PICK_VIDEO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, is ignored; this screen stays in the back stack
        // under the editor.
        if (requestCode == PICK_VIDEO_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, EditorActivity.class).putExtra("videoUri", data.getData()));
        }
    }

    /** Lists the segments. */
    public void showSplittedVideos(ArrayList<String> paths) {
        binding.recyclerView.setAdapter(new SegmentAdapter(this, totalDurationInMS, segmentDurationInSeconds, paths));
    }

    /** Saves every segment not saved yet, on the main thread's scope. */
    public void saveAll() {
        // The cast relies on showSplittedVideos having set a SegmentAdapter, which onCreate does.
        SegmentAdapter adapter = (SegmentAdapter) binding.recyclerView.getAdapter();
        SaveAllToGallery task = new SaveAllToGallery(this, adapter, splittedVideosPaths);
        // The lifecycle scope cancels the save when the activity is destroyed, and
        // Dispatchers.Main starts the task on the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> task.invoke(scope, continuation));
    }

    public boolean hasStoragePermission() {
        // From Android 10 no permission is needed, because GallerySaver writes through MediaStore
        // there; below that, WRITE_EXTERNAL_STORAGE must be granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /** Ends the save-all progress: the spinner goes. */
    public void stopProgress() {
        binding.saveAllProgress.setVisibility(View.GONE);
    }

    /** Nothing is left to save, so the save-all button goes. */
    public void onAllSegmentsSaved() {
        binding.saveAllButton.setVisibility(View.GONE);
    }

    /** Shares every segment at once through the system chooser. */
    public void shareVideos(ArrayList paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object path : paths) {
            // The authority is the package name plus .fileprovider and must match the manifest's
            // provider; a path outside the provider's configured roots makes getUriForFile throw
            // IllegalArgumentException.
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File((String) path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("video/*");
        // The read grant lets the chosen app open the content Uris without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    @Override
    public SupportFragmentManager getHostFragmentManager() {
        // Each call wraps the support fragment manager in a new SupportFragmentManager object.
        return new SupportFragmentManager(getSupportFragmentManager());
    }
}
