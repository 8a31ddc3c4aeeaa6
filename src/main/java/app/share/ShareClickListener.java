package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import app.intrinsics.KotlinIntrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final SegmentAdapter adapter;
    public final SegmentViewHolder holder;
    public final String videoSegmentPath;

    @Override
    public final void onClick(View view) {

        SegmentViewHolder holder = this.holder;
        KotlinIntrinsics.checkNotNullParameter("$holder", holder);
        String videoSegmentPath = this.videoSegmentPath;
        KotlinIntrinsics.checkNotNullParameter("$videoSegmentPath", videoSegmentPath);
        SegmentAdapter adapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter("this$0", adapter);

        View itemView = holder.itemView;
        // The authority is the package name plus .fileprovider, so a matching provider must be
        // declared. FileProvider.getUriForFile throws IllegalArgumentException when the file lies
        // outside that provider's configured paths.
        Uri uriForFile = FileProvider.getUriForFile(itemView.getContext(), itemView.getContext().getPackageName() + ".fileprovider", new File(videoSegmentPath));
        Context context = itemView.getContext();
        KotlinIntrinsics.checkNotNullExpressionValue("getContext(...)", context);
        KotlinIntrinsics.checkNotNull(uriForFile);

        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        // The value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
        // content URI. setFlags replaces any flags set earlier.
        intent.setFlags(1);
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        // Wrapping the intent in a chooser shows the app picker each time, titled Share to.
        context.startActivity(Intent.createChooser(intent, "Share to"), null);

        Bundle bundle = new Bundle();
        bundle.putString("content", "share one");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(adapter.context);
        instance.logEvent("share", bundle);
    }

    public ShareClickListener(SegmentViewHolder segmentViewHolder, String videoSegmentPath, SegmentAdapter segmentAdapter) {

        this.holder = segmentViewHolder;
        this.videoSegmentPath = videoSegmentPath;
        this.adapter = segmentAdapter;
    }
}
