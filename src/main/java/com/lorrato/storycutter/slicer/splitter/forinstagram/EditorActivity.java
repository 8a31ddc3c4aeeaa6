/*
 * Runs the editor screen that previews a video split into equal-length stories and then starts
 * cutting it. onCreate binds the views, connects billing, may load an interstitial ad, and reads
 * the duration of the "videoUri" extra (or restores it). It then calls applyStorySplitLength,
 * which sizes the progress bar, highlights the icons and feeds the player one clip per story. The
 * text of storyLengthTxtView holds the current story length, and the done item and
 * onSaveInstanceState both read it back. Coroutines launched on this activity run on the main
 * dispatcher under masterJob, which onDestroy cancels before it releases the player.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import adcallbacks.BannerAdToPurchaseCallback;

import adrequest.AdRequestBuilder;
import adrequest.AdRequestParams;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androiddispatchers.HandlerDispatcher;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import appcompat.AppCompatActivityBase;

import billing.BillingAcknowledgeParams;
import billing.BillingClient;

import app.callbacks.AdAwareActivityCallback;
import app.callbacks.BillingCallbacks;
import app.callbacks.BillingSetupListener;
import app.callbacks.EditorClickListener;
import app.callbacks.EditorResultCallback;
import app.callbacks.PlayerProvider;
import app.callbacks.ProgressBarPlaybackListener;
import app.callbacks.RequestReviewCoroutine;
import app.callbacks.SplitVideosTask;
import app.callbacks.UnexpectedErrorHandler;

import collections.CollectionUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.AppBarLayout;
import com.lorrato.storycutter.slicer.splitter.forinstagram.view.ClickableImageView;

import compat.ColorCompat;

import contexts.CoroutineContexts;

import coroutinecontext.CoroutineContext;

import coroutines.CoroutineScopeOwner;
import coroutines.MasterJob;
import coroutines.SupervisorJobImpl;

import app.crash.CrashReporter;

import databinding.ActivityEditorBinding;

import dispatchers.CoroutineDispatchers;

import interstitial.FullScreenAd;

import app.intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobCancellationException;

import layouts.ViewBindingHolder;

import lazy.LazyInit;

import mediasource.ConcatenatedClip;
import mediasource.ConcatenatedSource;
import mediasource.MediaSource;
import mediasource.MediaSourceFactory;

import player.MediaItemBuilder;
import player.Player;
import player.PlayerController;
import player.PlayerListener;

import ranges.IntRange;

import review.RequestReview;
import review.ReviewCallback;

import views.ViewBinder;

/**
 * Acts as its own coroutine scope, so a launch with this as the scope inherits
 * getCoroutineContext: the main dispatcher plus masterJob.
 */
public final class EditorActivity extends AppCompatActivityBase implements CoroutineScopeOwner {
    /**
     * Same value as the fallback of 15 used when no LAST_CHOSEN_SECONDS_SPLIT has been saved.
     */
    public static final int DEFAULT_LAST_SPLIT_SECONDS = 15;

    /**
     * Assigned in onCreate only after every required view has been found; otherwise onCreate
     * throws before any other member uses it.
     */
    public ActivityEditorBinding binding;
    public Uri videoUri;
    public MasterJob masterJob;
    /**
     * Stays -1 until onCreate reads it from the media metadata or from the saved bundle, and
     * applyStorySplitLength divides it, so it must be set before that call.
     */
    public long durationInMillis = -1;

    public BillingClient billingClient;
    /**
     * Changed only by handlePurchase; while false, the done item loads an ad and may show the
     * interstitial.
     */
    public boolean isPurchased;
    /**
     * Both lazies wrap PlayerProvider with different selectors; getPlayer casts this one to
     * Player, and applyStorySplitLength casts the other to DataSource.Factory.
     */
    public final LazyInit playerLazy = new LazyInit(new PlayerProvider(this, 1));
    public final LazyInit mediaSourceFactoryLazy = new LazyInit(new PlayerProvider(this, 0));

    /**
     * Read only by the done item, where it is shown when non-null and the user has not purchased.
     */
    public FullScreenAd interstitialAd;
    public boolean isInterstitialShown;
    public boolean isInterstitialLoading;

    /**
     * Created with the instance, so it already exists when onCreate passes it to the
     * BillingClient.
     */
    public final BillingCallbacks purchaseListener = new BillingCallbacks(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and no attach; the root becomes the content view only after
        // every lookup below succeeds.
        View view = getLayoutInflater().inflate(R.layout.activity_editor, null, false);
        RelativeLayout rootView = null;
        // Always holds the ID being looked up, so a break leaves the first missing view's ID for
        // the error message.
        int missingViewId = R.id.appbar_layout;
        // Any break out of this block skips building the binding, which leaves rootView null and
        // triggers the throw after the block.
        requiredViews:
        {
            // appbar_layout, guidelineMiddle, platform_views and speedImgView are only checked for
            // presence; they are not kept in the binding.
            if ((AppBarLayout) ViewBinder.findChildViewById(view, R.id.appbar_layout) == null) break requiredViews;
            missingViewId = R.id.decreaseStoryLengthImgView;
            ClickableImageView decreaseStoryLengthImgView = (ClickableImageView) ViewBinder.findChildViewById(view,
                    R.id.decreaseStoryLengthImgView);
            if (decreaseStoryLengthImgView == null) break requiredViews;
            missingViewId = R.id.facebook;
            ImageView facebook = (ImageView) ViewBinder.findChildViewById(view, R.id.facebook);
            if (facebook == null) break requiredViews;
            missingViewId = R.id.guidelineMiddle;
            if ((Guideline) ViewBinder.findChildViewById(view, R.id.guidelineMiddle) == null) break requiredViews;
            missingViewId = R.id.increaseStoryLengthImgView;
            ClickableImageView increaseStoryLengthImgView = (ClickableImageView) ViewBinder.findChildViewById(view,
                    R.id.increaseStoryLengthImgView);
            if (increaseStoryLengthImgView == null) break requiredViews;
            missingViewId = R.id.instagram;
            ImageView instagram = (ImageView) ViewBinder.findChildViewById(view, R.id.instagram);
            if (instagram == null) break requiredViews;
            missingViewId = R.id.loading_layout_id;
            View loadingLayoutView = ViewBinder.findChildViewById(view, R.id.loading_layout_id);
            if (loadingLayoutView == null) break requiredViews;

            // Views of the included processing layout
            ConstraintLayout loadingLayout = (ConstraintLayout) loadingLayoutView;
            // The included processing layout has its own lookup block and ID tracker; a view
            // missing here throws at once instead of breaking the outer block.
            ViewBindingHolder loadingBinding = null;
            int missingLoadingViewId = R.id.processingVideoDesc;
            loadingViews:
            {
                TextView processingVideoDesc = (TextView) ViewBinder.findChildViewById(loadingLayoutView,
                        R.id.processingVideoDesc);
                if (processingVideoDesc == null) break loadingViews;
                missingLoadingViewId = R.id.processingVideoTitle;
                TextView processingVideoTitle = (TextView) ViewBinder.findChildViewById(loadingLayoutView,
                        R.id.processingVideoTitle);
                if (processingVideoTitle == null) break loadingViews;
                missingLoadingViewId = R.id.storycut_animation;
                LottieAnimationView storycutAnimation = (LottieAnimationView) ViewBinder.findChildViewById(
                        loadingLayoutView, R.id.storycut_animation);
                if (storycutAnimation == null) break loadingViews;
                missingLoadingViewId = R.id.txtProgressbar;
                TextView txtProgressbar = (TextView) ViewBinder.findChildViewById(loadingLayoutView,
                        R.id.txtProgressbar);
                if (txtProgressbar == null) break loadingViews;
                loadingBinding = new ViewBindingHolder(loadingLayout, loadingLayout, processingVideoDesc,
                        processingVideoTitle, storycutAnimation, txtProgressbar, 12);
            }
            if (loadingBinding == null) {
                // The name is resolved through the included layout's resources, using the ID of
                // the first loading view that was not found.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(loadingLayoutView.getResources().getResourceName(missingLoadingViewId)));
            }

            missingViewId = R.id.mToolbar;
            Toolbar mToolbar = (Toolbar) ViewBinder.findChildViewById(view, R.id.mToolbar);
            if (mToolbar == null) break requiredViews;
            missingViewId = R.id.nextStoryView;
            View nextStoryView = ViewBinder.findChildViewById(view, R.id.nextStoryView);
            if (nextStoryView == null) break requiredViews;
            missingViewId = R.id.platform_views;
            if ((Barrier) ViewBinder.findChildViewById(view, R.id.platform_views) == null) break requiredViews;
            missingViewId = R.id.playerView;
            PlayerView playerView = (PlayerView) ViewBinder.findChildViewById(view, R.id.playerView);
            if (playerView == null) break requiredViews;
            missingViewId = R.id.prevStoryView;
            View prevStoryView = ViewBinder.findChildViewById(view, R.id.prevStoryView);
            if (prevStoryView == null) break requiredViews;
            missingViewId = R.id.snapchat;
            ImageView snapchat = (ImageView) ViewBinder.findChildViewById(view, R.id.snapchat);
            if (snapchat == null) break requiredViews;
            missingViewId = R.id.speedImgView;
            if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.speedImgView) == null) break requiredViews;
            missingViewId = R.id.storyLengthDescTxtView;
            TextView storyLengthDescTxtView = (TextView) ViewBinder.findChildViewById(view,
                    R.id.storyLengthDescTxtView);
            if (storyLengthDescTxtView == null) break requiredViews;
            missingViewId = R.id.storyLengthTxtView;
            TextView storyLengthTxtView = (TextView) ViewBinder.findChildViewById(view, R.id.storyLengthTxtView);
            if (storyLengthTxtView == null) break requiredViews;
            missingViewId = R.id.storyProgressBar;
            MultiProgressBar storyProgressBar = (MultiProgressBar) ViewBinder.findChildViewById(view,
                    R.id.storyProgressBar);
            if (storyProgressBar == null) break requiredViews;
            missingViewId = R.id.tiktok;
            ImageView tiktok = (ImageView) ViewBinder.findChildViewById(view, R.id.tiktok);
            if (tiktok == null) break requiredViews;
            missingViewId = R.id.whatsapp;
            ImageView whatsapp = (ImageView) ViewBinder.findChildViewById(view, R.id.whatsapp);
            if (whatsapp == null) break requiredViews;

            // The cast happens only after every lookup has succeeded.
            rootView = (RelativeLayout) view;
            binding = new ActivityEditorBinding(rootView, decreaseStoryLengthImgView, facebook,
                    increaseStoryLengthImgView, instagram, loadingBinding, mToolbar, nextStoryView, playerView,
                    prevStoryView, snapchat, storyLengthDescTxtView, storyLengthTxtView, storyProgressBar, tiktok,
                    whatsapp);
        }
        if (rootView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingViewId)));
        }
        setContentView(rootView);
        // Created with a null parent before anything launches on this scope; getCoroutineContext
        // and onDestroy both depend on it.
        masterJob = new MasterJob(null);
        setSupportActionBar(binding.mToolbar);

        // Set up the billing client
        BillingCallbacks listener = purchaseListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        BillingClient billingClient1;
        if (listener != null) {
            billingClient1 = new BillingClient(this, listener);
        } else
            billingClient1 = new BillingClient(this);

        billingClient = billingClient1;
        // The connection completes asynchronously, so isPurchased keeps its default false until
        // handlePurchase sets it.
        billingClient1.startConnection(new BillingSetupListener(this, 0));

        // All click handlers share EditorClickListener, and the integer selects which action each
        // instance performs.
        binding.mToolbar.setNavigationOnClickListener(new EditorClickListener(this, 0));

        // Start loading ad
        if (getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getInt("showAdsThresholdCounter", 0) >= 1) {
            // An interstitial is requested only once showAdsThresholdCounter in AppPreferences
            // reaches 1; with no stored counter the default 0 requests nothing.
            // EditorResultCallback receives the load result.
            AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
            FullScreenAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequestParams(adRequestBuilder),
                    new EditorResultCallback(this));
        }

        // The caller must supply the video as the "videoUri" extra; checkNotNull fails when it is
        // absent.
        Parcelable videoUriExtra = getIntent().getParcelableExtra("videoUri");
        KotlinIntrinsics.checkNotNull(videoUriExtra);
        videoUri = (Uri) videoUriExtra;

        ((PlayerController) getPlayer()).listeners.add(new ProgressBarPlaybackListener(this, 0));

        binding.prevStoryView.setOnClickListener(new EditorClickListener(this, 1));
        binding.nextStoryView.setOnClickListener(new EditorClickListener(this, 2));

        binding.increaseStoryLengthImgView.setOnClickListener(new EditorClickListener(this, 3));
        binding.decreaseStoryLengthImgView.setOnClickListener(new EditorClickListener(this, 4));

        binding.instagram.setOnClickListener(new EditorClickListener(this, 5));
        binding.tiktok.setOnClickListener(new EditorClickListener(this, 6));
        binding.facebook.setOnClickListener(new EditorClickListener(this, 7));
        binding.whatsapp.setOnClickListener(new EditorClickListener(this, 8));

        binding.snapchat.setOnClickListener(new EditorClickListener(this, 9));

        // A fresh start reads the duration from the file, while a recreated activity takes it and
        // the story length from the bundle.
        if (savedInstanceState == null) {
            final MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            // The retriever is released right after reading the duration, and an IOException from
            // release is rethrown unchecked.
            metaRetriever.setDataSource(this, videoUri);
            String durationMetadata = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try { metaRetriever.release(); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
            // Missing duration metadata gives null, which checkNotNull rejects; a non-numeric
            // value makes parseLong throw.
            Long durationValue = durationMetadata != null ? Long.parseLong(durationMetadata) : null;
            KotlinIntrinsics.checkNotNull(durationValue);
            long durationLong = durationValue;
            durationInMillis = durationLong;
            // A zero-length video is reported, explained in a toast, and closed before the
            // progress bar or player is configured.
            if (durationLong < 1) {
                CrashReporter.getInstance().recordException(new Exception("Failed to read video, please try another video file. " + durationInMillis));
                Toast.makeText(this, "Failed to read video, please try another video file.", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // Pre-configure the progressbar
            binding.progressbar.setTotalVideoDurationInMS(durationLong);
            // A length other than 15, 20, 30 or 60 still splits the video but leaves every icon
            // deselected.
            applyStorySplitLength(getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                    .getInt("LAST_CHOSEN_SECONDS_SPLIT", 15));

            // Check if we should display review dialog or not.
            if (getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getInt("showAdsThresholdCounter", 0) >= 3) {
                // The review prompt runs only when showAdsThresholdCounter is at least 3, and uses
                // the activity itself if there is no application context.
                RequestReview requestReview = new RequestReview((getApplicationContext() != null ? getApplicationContext() : this));
                ReviewCallback reviewCallback = new ReviewCallback(requestReview);

                // Get or create the coroutine scope bound to this activity's lifecycle
                Lifecycle lifecycle = getLifecycle();
                // Get-or-create: read the lifecycle's stored scope and, if there is none, build
                // one with a supervisor job on the immediate main dispatcher.
                LifecycleCoroutineScopeImpl lifecycleScope;
                while (true) {
                    AtomicReference scopeRef = lifecycle.getInternalScopeRef();
                    lifecycleScope = (LifecycleCoroutineScopeImpl) scopeRef.get();
                    if (lifecycleScope != null) {
                        break;
                    }
                    CoroutineContext scopeContext = CoroutineContexts.plus(new SupervisorJobImpl(null),
                            ((HandlerDispatcher) CoroutineDispatchers.main).immediate);
                    lifecycleScope = new LifecycleCoroutineScopeImpl(lifecycle, scopeContext);
                    boolean stored;
                    while (true) {
                        // If another thread stores a scope first, the inner loop ends with stored
                        // false and the outer loop goes round to pick up that stored scope. Only
                        // the scope that wins the compare-and-set is registered, so the lifecycle
                        // keeps a single scope.
                        if (scopeRef.compareAndSet(null, lifecycleScope)) {
                            stored = true;
                            break;
                        }
                        if (scopeRef.get() != null) {
                            stored = false;
                            break;
                        }
                    }
                    if (stored) {
                        lifecycleScope.register();
                        break;
                    }
                }
                // The review coroutine runs in the lifecycle scope, not under masterJob.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RequestReviewCoroutine(reviewCallback, this, null));
                return;
            }
        } else {
            // Restore instance state
            durationInMillis = savedInstanceState.getLong("durationInMillis");
            applyStorySplitLength(savedInstanceState.getInt("storyLength"));
        }
    }

    /**
     * SplitVideosTask is launched with this as the scope, so it runs under masterJob and stops
     * when onDestroy cancels it.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return CoroutineContexts.plus(CoroutineDispatchers.main, masterJob);
    }

    /**
     * PENDING clears isPurchased and PURCHASED sets it; any other state leaves it unchanged.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Toast.makeText(this, "Pending Purchase, we will let you know once the purchase is complete.", Toast.LENGTH_LONG).show();
            isPurchased = false;
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            isPurchased = true;

            // Acknowledge the purchase if it has not been acknowledged yet
            if (!purchase.c.optBoolean("acknowledged", true)) {
                // The token comes from "token", with "purchaseToken" as the fallback.
                String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                BillingAcknowledgeParams acknowledgeParams = new BillingAcknowledgeParams(0);
                acknowledgeParams.purchaseToken = purchaseToken;
                // The result of the acknowledgement arrives at BillingCallbacks with selector 3.
                billingClient.acknowledgePurchase(acknowledgeParams, new BillingCallbacks(this, 3));
            }
        }
    }

    /**
     * Runs on both onCreate paths and needs durationInMillis already set. It highlights the
     * matching icons, works out the story count, rebuilds the player's clip list and updates the
     * labels.
     */
    public final void applyStorySplitLength(int storyLength) {
        switch (storyLength) {
            case 15:
                updateIconSelection(
                        CollectionUtils.singletonListOf(R.color.selected_instagram_color),
                        java.util.Collections.singleton(binding.instagram));
                break;
            // The 60-second choice highlights two icons. The LinkedHashSet keeps tiktok before
            // snapchat, so each lines up with its color by position in updateIconSelection.
            case 60:
                updateIconSelection(
                        CollectionUtils.listOf(new Integer[]{R.color.selected_tiktok_color,
                                R.color.selected_snapchat_color}),
                        new LinkedHashSet<>(Arrays.asList(binding.tiktok,
                                binding.snapchat)));
                break;
            case 20:
                updateIconSelection(
                        CollectionUtils.singletonListOf(R.color.selected_facebook_color),
                        java.util.Collections.singleton(binding.facebook));
                break;
            case 30:
                updateIconSelection(
                        CollectionUtils.singletonListOf(R.color.selected_whatsapp_color),
                        java.util.Collections.singleton(binding.whatsapp));
                break;
            default:
                deselectIcon(binding.instagram);
                deselectIcon(binding.tiktok);
                deselectIcon(binding.facebook);
                deselectIcon(binding.whatsapp);
                deselectIcon(binding.snapchat);
                break;
        }
        // A final remainder under one second is not worth its own story. Example: 60,400 ms at 15
        // s leaves 400 ms, so the bar covers 60,000 ms and ceil(4.0) = 4 stories. Example:
        // 61,500 ms leaves 1,500 ms, so the bar keeps the full length and ceil(4.1) = 5 stories.
        // storyLength must be positive, since a zero divisor throws ArithmeticException here.
        long remainder = durationInMillis % (storyLength * 1000);
        float storiesCount;
        if (remainder < 1000) {
            binding.progressbar.setTotalVideoDurationInMS(durationInMillis - remainder);
            storiesCount = (float) Math.ceil((durationInMillis - remainder) / 1000f / storyLength);

        } else {
            binding.progressbar.setTotalVideoDurationInMS(durationInMillis);
            storiesCount = (float) Math.ceil(durationInMillis / 1000f / storyLength);
        }
        // The bar is cleared before its new step count and per-step time are applied.
        binding.progressbar.clear();
        int stepsCount = (int) storiesCount;
        binding.progressbar.setProgressStepsCount(stepsCount);
        binding.progressbar.setSingleDisplayedTime(storyLength);

        // A new PlayerListener is set on every length change, before the clip list is rebuilt.
        Player exoPlayer = getPlayer();
        ((PlayerController) exoPlayer).setListener(new PlayerListener());

        // One clipped copy of the video per story; positions are in microseconds
        ArrayList<ConcatenatedClip> concatenatedClips = new ArrayList<>();
        // Runs once for each story from 1 to stepsCount. Clip ends run to stepsCount × storyLength
        // seconds, which can be past the end of the video.
        for (int i : new IntRange(1, stepsCount)) {
            // Each clip gets its own source built from the same lazily created DataSource.Factory.
            MediaSourceFactory mediaSourceFactory = new MediaSourceFactory((DataSource.Factory) mediaSourceFactoryLazy.getValue());
            MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
            mediaItemBuilder.uri = videoUri;
            MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItemBuilder.build());

            // Seconds × 1,000 × 1,000 gives microseconds; for example, story 3 at 15 s spans
            // 30,000,000 to 45,000,000.
            long startPosition = (long) (i - 1) * storyLength * 1000 * 1000;
            long endPosition = i * storyLength * 1000 * 1000L;

            ConcatenatedClip concatenatedClip = new ConcatenatedClip(
                    mediaSource,
                    startPosition,
                    endPosition
            );

            concatenatedClips.add(concatenatedClip);
        }
        ((PlayerController) getPlayer()).setPlayWhenReady(true);
        ((PlayerController) getPlayer()).setMediaSource(new ConcatenatedSource(concatenatedClips.toArray(new ConcatenatedClip[0])));
        ((PlayerController) getPlayer()).prepare();

        // This text is the stored story length, later parsed by the done item and
        // onSaveInstanceState.
        binding.storyLengthTxtView.setText(String.valueOf(storyLength));
        binding.storyLengthDescTxtView.setText(getString(R.string.story_length_text, storyLength));

        ActionBar actionBar = getSupportActionBar();
        // The title shows the same step count given to the progress bar, for example 4 for 60,400
        // ms at 15 s.
        if (actionBar != null) actionBar.setTitle(getString(R.string.stories_total_count, stepsCount));
    }

    /**
     * colorList is matched to views by iteration order. count advances even for icons that are
     * already enlarged, so the colors stay aligned. Every icon not in views is deselected.
     */
    public final void updateIconSelection(List<Integer> colorList, Set<? extends ImageView> views) {
        List<ImageView> modifiableList = new ArrayList<ImageView>(Arrays.asList(binding.instagram,
                binding.tiktok,
                binding.whatsapp,
                binding.facebook,
                binding.snapchat));
        // What remains are the five icons minus the selected ones.
        modifiableList.removeAll(views);

        int count = 0;
        for (Object item : views) {
            ImageView view = (ImageView) item;
            // An icon already scaled above 1 keeps its state, so choosing the same length again
            // does not grow it past 1.2.
            if (view.getScaleX() > 1) {
                // already scaled
            } else {
                // scaleXBy adds 0.2 to the current scale, taking an icon at 1.0 to 1.2.
                view.animate().scaleXBy(.2f).setDuration(130).start();
                view.animate().scaleYBy(.2f).setDuration(130).start();
                ColorStateList colorStateList = ColorStateList.valueOf(ColorCompat.getColor(this, colorList.get(count)));
                ImageViewCompat.setImageTintList(view, colorStateList);
            }
            count++;
        }
        for (ImageView view : modifiableList) {
            deselectIcon(view);
        }
    }

    /**
     * The running animation is cancelled first, so an unfinished grow does not keep going after
     * the shrink to an absolute 1.0 starts.
     */
    public final void deselectIcon(ImageView imageView) {
        imageView.animate().cancel();
        imageView.animate().scaleX(1.0f).setDuration(130).start();
        imageView.animate().scaleY(1.0f).setDuration(130).start();
        ColorStateList colorStateList = ColorStateList.valueOf(ColorCompat.getColor(this, R.color.unselected_img_color));
        ImageViewCompat.setImageTintList(imageView, colorStateList);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_story_cutter_editor, menu);
        return true;
    }

    /**
     * Cancelling masterJob stops coroutines launched on this scope, such as SplitVideosTask,
     * before the player is released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        masterJob.cancel(new JobCancellationException("Job was cancelled", null, masterJob));
        ((PlayerController) getPlayer()).release();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The done item loads an ad and shows any interstitial unless the user has purchased,
        // shows the processing overlay and starts the split. It also saves the chosen length for
        // next time.
        if (menuItem.getItemId() == R.id.done_item) {

            if (!isPurchased) {
                Context context = getApplicationContext();
                BannerAdToPurchaseCallback bannerAdToPurchaseCallback = new BannerAdToPurchaseCallback();
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
                FullScreenAd.load(context, "YOUR_AD_UNIT_ID", new AdRequestParams(adRequestBuilder), bannerAdToPurchaseCallback);
            }

            // This uses the total the bar received, which applyStorySplitLength trimmed, so 60,400
            // ms at 15 s gives ceil(60.0 / 15) = 4 clips, the same as the step count.
            float videoDuration = binding.progressbar.getTotalVideoDurationInMS() / 1000f;
            int totalClips = (int) (float) Math.ceil(videoDuration / Integer.parseInt(binding.storyLengthTxtView.getText().toString()));
            int storyLength = Integer.parseInt(binding.storyLengthTxtView.getText().toString());

            // The content callback is set after show is called, and both interstitial flags are
            // reset to false.
            if (interstitialAd != null && !isPurchased) {
                interstitialAd.show(this);
                isInterstitialShown = false;
                isInterstitialLoading = false;
                interstitialAd.setFullScreenContentCallback(new AdAwareActivityCallback(this, 0));
            }

            // The handler is passed as the coroutine context of the launch, so uncaught failures
            // of the split task reach it.
            UnexpectedErrorHandler exceptionHandler = new UnexpectedErrorHandler(this);
            ((TextView) binding.processingVideoLayout.txtProgressbar).setText("0 / " + totalClips);
            ((ConstraintLayout) binding.processingVideoLayout.loadingLayoutId).setVisibility(View.VISIBLE);

            // The progress counter and name list are shared with SplitVideosTask; the counter
            // starts at 0, matching the "0 / total" text.
            final AtomicInteger progress = new AtomicInteger();
            final ArrayList fileNames = new ArrayList<>();
            BuildersKt.launch(this, exceptionHandler, CoroutineStart.DEFAULT, new SplitVideosTask(this, totalClips,
                    fileNames, storyLength, progress, null));

            // The saved length becomes the default on the next fresh start, which falls back to 15
            // when nothing is stored.
            SharedPreferences sharedPreferences = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LAST_CHOSEN_SECONDS_SPLIT", Integer.parseInt(binding.storyLengthTxtView.getText().toString()));
            editor.apply();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Playback and the story bar are paused together; onResume restarts both, and because it
        // also runs after onCreate, playback starts at launch.
        super.onPause();
        ((PlayerController) getPlayer()).setPlayWhenReady(false);
        binding.progressbar.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((PlayerController) getPlayer()).setPlayWhenReady(true);
        binding.progressbar.start();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("storyLength",
                Integer.parseInt(binding.storyLengthTxtView.getText().toString()));
        outState.putLong("durationInMillis", durationInMillis);
    }

    /**
     * The first call creates the player through playerLazy, and later calls return the same
     * instance.
     */
    public final Player getPlayer() {
        return (Player) playerLazy.getValue();
    }
}
