/*
 * Backs a RecyclerView list of video segments, where each entry in segments is a file path and the
 * row position fixes that segment's time range. Binding a row sets a start–end label in seconds
 * and a 1-based counter, then loads a thumbnail from the segment file. The thumbnail goes through
 * a request manager chosen from the fragment or activity that holds the view. Each bind also
 * attaches new share, save and play listeners, which read this adapter's context, durations and
 * flags. The selected flags decide, per position, whether the save button or the finished save
 * animation is shown.
 */
package app.share;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.Preconditions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorrato.storycutter.slicer.splitter.forinstagram.R;
import com.lorrato.storycutter.slicer.splitter.forinstagram.view.NonReplayLottieAnimationView;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;

import fragments.HostActivity;
import fragments.SupportFragment;
import fragments.SupportFragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import maps.IndexedMap;

import options.BaseOptions;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import requests.BitmapRequestBuilder;
import requests.FrameWaiter;
import requests.GlideHandle;
import requests.RequestManagerHandle;
import requests.RequestManagerLookup;

import app.intrinsics.KotlinIntrinsics;

import targets.ImageTarget;

import transforms.CropCenterTransform;
import transforms.FitCenterTransform;
import transforms.InsideCenterTransform;
import transforms.ScaleStrategies;
import transforms.ScaleStrategy;

import util.ThreadUtil;

public final class SegmentAdapter extends BaseListAdapter {
    /**
     * Activity context that the listeners use to start activities and to get the analytics
     * instance.
     */
    public final Context context;
    /**
     * Total video length in milliseconds; only the last row uses it, to size the remainder
     * segment.
     */
    public final long durationMs;
    /**
     * Length of every full segment in seconds; it scales each row's start and end times.
     */
    public final int segmentSeconds;
    /**
     * One flag per segment, all false at construction and read by position when a row is bound; a
     * true flag shows the completed save animation in place of the save button.
     */
    public boolean[] selected;
    /**
     * Segment file paths as Strings, in playback order; the list's size is the item count and sets
     * the length of selected.
     */
    public final List segments;

    /**
     * Only the context is null-checked; a null segments list fails on the size() call when
     * selected is allocated.
     */
    public SegmentAdapter(Context context, long durationMs, int segmentSeconds, ArrayList segments) {
        KotlinIntrinsics.checkNotNullParameter("activityContext", context);
        this.context = context;
        this.durationMs = durationMs;
        this.segmentSeconds = segmentSeconds;
        this.segments = segments;
        this.selected = new boolean[segments.size()];
    }

    @Override
    public final int getItemCount() {
        return this.segments.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView viewGroup) {
        // The row is inflated against the parent for its layout parameters but not attached
        // (false), because the RecyclerView attaches rows itself. The holder's constructor then
        // resolves the row's child views and throws if any is missing.
        KotlinIntrinsics.checkNotNullParameter("parent", viewGroup);
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.video_share_adapter_row;

        View inflate = from.inflate(layoutId, viewGroup, false);
        KotlinIntrinsics.checkNotNull(inflate);
        SegmentViewHolder holder = new SegmentViewHolder(inflate);
        return holder;

    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        SegmentViewHolder viewHolder = (SegmentViewHolder) holder;
        String videoSegmentPath = (String) this.segments.get(position);
        SharedViewBinding binding = viewHolder.binding;

        TextView textView = (TextView) binding.v0;
        String formatElapsedTime = "";

        // The last row may be shorter than the rest. Example: durationMs 65400 and segmentSeconds
        // 15 give 65 s, and 65 % 15 = 5; at position 4 the start is 60, so the label reads 01:00 -
        // 01:05. A remainder of 0 gives a full 15 s.
        if (position == this.segments.size() - 1) {
            long durationSecond = this.durationMs / 1000;
            long remainderDurationSecond = (durationSecond % this.segmentSeconds);
            Number valueOf = Integer.valueOf(remainderDurationSecond == 0 ? this.segmentSeconds : (int) remainderDurationSecond);
            int startTime = position * segmentSeconds;
            String start = DateUtils.formatElapsedTime((long) startTime);
            String end = DateUtils.formatElapsedTime((long) startTime + valueOf.intValue());
            formatElapsedTime = start + " - " + end;

        } else {
            // Full segment: at position 2 with 15 s segments this gives 00:30 - 00:45.
            formatElapsedTime = DateUtils.formatElapsedTime((long) (position * this.segmentSeconds)) + " - " + DateUtils.formatElapsedTime((long) ((position + 1) * this.segmentSeconds));
        }
        textView.setText(formatElapsedTime);
        ((TextView) binding.u0).setText(String.valueOf(position + 1));

        // Picks the request manager for the thumbnail from the fragment or activity hosting the view
        View imageView = (ImageView) binding.w0;
        Context viewContext = imageView.getContext();
        if (viewContext == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        RequestManagerLookup retriever = GlideHandle.get(viewContext).requestManagerRetriever;
        RequestManagerHandle requestManager;
        // Off the main thread no lifecycle lookup is done; the application-wide manager is used
        // instead.
        if (ThreadUtil.isOnBackgroundThread()) {
            requestManager = retriever.getApplicationManager(imageView.getContext().getApplicationContext());
        } else {
            if (imageView.getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            // When no Activity can be found behind the context, the branch at the end falls back
            // to the application manager.
            Activity activity = RequestManagerLookup.findActivity(imageView.getContext());
            if (activity != null) {
                FrameWaiter frameWaiter = retriever.frameWaiter;
                if (activity instanceof HostActivity) {
                    HostActivity hostActivity = (HostActivity) activity;
                    IndexedMap supportFragmentViews = retriever.supportFragmentViews;
                    // The shared map is cleared before it is filled, so entries left from an
                    // earlier lookup cannot match. It is cleared again after the walk, so it holds
                    // no views between binds.
                    supportFragmentViews.clear();
                    RequestManagerLookup.collectSupportFragmentViews((List) hostActivity.getHostFragmentManager().fragmentStore.getFragments(), supportFragmentViews);
                    View findViewById = hostActivity.findViewById(android.R.id.content);
                    SupportFragment supportFragment = null;
                    // Walks up from the thumbnail through its View parents. It stops at the
                    // content root, at the first view that is a fragment's root view, or when a
                    // parent is not a View. The imageView variable is reassigned to ancestors
                    // during this walk.
                    while (true) {
                        if (imageView.equals(findViewById)) {
                            break;
                        }
                        supportFragment = (SupportFragment) supportFragmentViews.getOrDefault(imageView, null);
                        if (supportFragment == null) {
                            if (!(imageView.getParent() instanceof View)) {
                                break;
                            }
                            imageView = (View) imageView.getParent();
                        } else {
                            break;
                        }
                    }
                    supportFragmentViews.clear();
                    // No enclosing fragment was found, so the load is scoped to the activity.
                    if (supportFragment == null) {
                        requestManager = retriever.getForActivity(hostActivity);
                    } else {
                        if (supportFragment.getContext() == null) {
                            throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                        }
                        if (ThreadUtil.isOnBackgroundThread()) {
                            requestManager = retriever.getApplicationManager(supportFragment.getContext().getApplicationContext());
                        } else {
                            if (supportFragment.getActivity() != null) {
                                supportFragment.getActivity();
                                frameWaiter.register();
                            }
                            SupportFragmentManager childManager = supportFragment.getChildFragmentManager();
                            Context fragmentContext = supportFragment.getContext();
                            View fragmentView;
                            boolean visible;
                            // Counts as visible only if the fragment is added to a host and not
                            // hidden, and its view exists, is attached to a window and is VISIBLE
                            // (0). Any failed check passes false.
                            boolean added = supportFragment.host != null && supportFragment.added;
                            if (!added || supportFragment.hidden || (fragmentView = supportFragment.view) == null || fragmentView.getWindowToken() == null || supportFragment.view.getVisibility() != 0) {
                                visible = false;
                            } else {
                                visible = true;
                            }
                            requestManager = retriever.supportFragmentGet(fragmentContext, childManager, supportFragment, visible);
                        }
                    }
                } else {
                    IndexedMap fragmentViews = retriever.fragmentViews;
                    fragmentViews.clear();
                    // Same walk as above, but over platform fragments collected from the
                    // activity's own fragment manager.
                    retriever.collectFragmentViews(activity.getFragmentManager(), fragmentViews);
                    View findViewById2 = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    while (true) {
                        if (imageView.equals(findViewById2)) {
                            break;
                        }
                        fragment = (Fragment) fragmentViews.getOrDefault(imageView, null);
                        if (fragment == null) {
                            if (!(imageView.getParent() instanceof View)) {
                                break;
                            }
                            imageView = (View) imageView.getParent();
                        } else {
                            break;
                        }
                    }
                    fragmentViews.clear();
                    if (fragment == null) {
                        requestManager = retriever.getForPlatformActivity(activity);
                    } else {
                        // Unlike the support-fragment branch, an unattached platform fragment
                        // throws IllegalArgumentException instead of NullPointerException.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (ThreadUtil.isOnBackgroundThread()) {
                            requestManager = retriever.getApplicationManager(fragment.getActivity().getApplicationContext());
                        } else {
                            if (fragment.getActivity() != null) {
                                fragment.getActivity();
                                frameWaiter.register();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        }
                    }
                }
            } else {
                requestManager = retriever.getApplicationManager(imageView.getContext().getApplicationContext());
            }
        }
        // The segment's video file is the load source, decoded as a Bitmap, which yields a still
        // frame as the thumbnail.
        BaseOptions request = new BitmapRequestBuilder(requestManager.glide, requestManager, requestManager.context).apply(RequestManagerHandle.DECODE_TYPE_BITMAP).load(new File(videoSegmentPath));
        ScaleStrategy centerCrop = ScaleStrategies.centerCrop;
        BitmapRequestBuilder apply = (BitmapRequestBuilder) request.transform(new CropCenterTransform());
        // Read again from the binding, because the earlier walk may have left imageView pointing
        // at an ancestor.
        ImageView imageView2 = (ImageView) binding.w0;
        // The into call below must run on the main thread, and onBindViewHolder is called there.
        ThreadUtil.assertMainThread();
        Preconditions.checkNotNull(imageView2);
        // Options adjusted to the thumbnail's scale type
        BaseOptions options;
        // Scale-type options are skipped when a transformation is set, when none is allowed, or
        // when the view has no scale type.
        if (!BaseOptions.isSet(apply.fields, BaseOptions.TRANSFORMATION) && apply.isTransformationAllowed && imageView2.getScaleType() != null) {
            switch (imageView2.getScaleType()) {
                case CENTER_CROP:
                    // Each case clones the request, so apply keeps its own options and only the
                    // view-specific copy gets the extra transform.
                    options = apply.clone().optionalTransform(centerCrop, new CropCenterTransform());
                    break;
                case CENTER_INSIDE:
                    options = apply.clone().optionalTransform(ScaleStrategies.centerInside, new InsideCenterTransform());
                    options.scaleOnly = true;
                    break;
                case FIT_START:
                case FIT_END:
                case FIT_CENTER:
                    options = apply.clone().optionalTransform(ScaleStrategies.fitCenter, new FitCenterTransform());
                    options.scaleOnly = true;
                    break;
                // FIT_XY is given the same center-inside handling as CENTER_INSIDE, not a stretch.
                case FIT_XY:

                    options = apply.clone().optionalTransform(ScaleStrategies.centerInside, new InsideCenterTransform());
                    options.scaleOnly = true;
                    break;
                default:
                    options = apply;
                    break;
            }
        } else {
            options = apply;
        }
        ImageTarget target;
        // The target kind follows the transcode class: Bitmap uses 0, Drawable or a subclass uses 1,
        // and any other class throws.
        if (Bitmap.class.equals(apply.transcodeClass)) {
            target = new ImageTarget(imageView2, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(apply.transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + apply.transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new ImageTarget(imageView2, 1);
        }
        // Starts the load into the thumbnail view, using the scale-type-adjusted options chosen
        // above.
        apply.into(target, options);
        ((FloatingActionButton) binding.t0).setOnClickListener(new ShareClickListener(viewHolder, videoSegmentPath, this));
        ((FloatingActionButton) binding.Z).setOnClickListener(new SaveVideoClickListener(this, viewHolder, position, videoSegmentPath));
        ((ImageView) binding.Y).setOnClickListener(new PlayClickListener(this, videoSegmentPath, position));
        // For a selected row the save button becomes INVISIBLE (4) and keeps its space, and the
        // animation is jumped to its last frame. For any other row the button is VISIBLE (0) and
        // the animation is GONE (8).
        if (this.selected[position]) {
            ((FloatingActionButton) binding.Z).setVisibility(4);
            ((NonReplayLottieAnimationView) binding.s0).setVisibility(0);
            ((NonReplayLottieAnimationView) binding.s0).setProgress(1.0f);
        } else {
            ((FloatingActionButton) binding.Z).setVisibility(0);
            ((NonReplayLottieAnimationView) binding.s0).setVisibility(8);
        }

    }
}
