/*
 * Copies a finished video into shared storage by one of two routes chosen by SDK level; the source
 * stream is opened once, up front, and closed on every exit. From Android 10 the item is inserted
 * as pending, filled through the content resolver and then published. Earlier releases write a
 * plain file and ask the media scanner to index it. Any IOException is logged and turned into a
 * null result.
 */
package app.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves videos to the gallery.
 */
public final class GallerySaver {
    private GallerySaver() {
    }

    /**
     * Saves the video file at sourcePath to the gallery under displayName: through MediaStore
     * on Android 10 and later, else as a file in the public Movies folder that the media scanner
     * then indexes. Returns the saved item's Uri, or null when the copy fails.
     */
    public static Uri saveVideo(Context context, String sourcePath, String displayName) {
        // Because the source is opened before the branch, a missing source throws
        // FileNotFoundException and returns null before MediaStore is touched.
        try (InputStream in = new FileInputStream(sourcePath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                // The pending flag keeps other apps from seeing a half-written video until it is
                // cleared below.
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                Uri uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                // A refused insert becomes an IOException, so it takes the same log-and-null exit
                // as a failed copy.
                if (uri == null) {
                    throw new IOException("MediaStore refused " + displayName);
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
                // Clearing the values first makes the update change only IS_PENDING.
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return uri;
            }
            // This route writes to external storage directly, so it needs the permission that
            // VideoShareActivity.hasStoragePermission checks.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            File target = new File(dir, displayName);
            try (OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            // The scan runs asynchronously with no callback, so the gallery may list the video
            // only after this method returns.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{"video/mp4"}, null);
            return Uri.fromFile(target);
        } catch (IOException e) {
            Log.e("GallerySaver", "Could not save " + sourcePath + " to the gallery", e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        // read returns -1 only at end of stream, and each write is at most 64 KiB, so a 150 KiB
        // file takes at least three writes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
