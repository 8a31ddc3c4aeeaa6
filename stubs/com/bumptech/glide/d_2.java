// Stand-in for an obfuscated static helper in Glide's package; q is a state check handed on to ExoPlayer's
// Assertions, B makes a completed task, the others are the font-file steps of androidx TypefaceCompatUtil.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class d_2 {

    private d_2() {}

    public static void q(boolean expression) {
        Assertions.checkState(expression);
    }

    public static tasks.BasicTask B(Object result) {
        return new tasks.BasicTask(Tasks.forResult(result));
    }

    /** Closes quietly; null is allowed. */
    public static void t(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A new temporary file in the cache folder, or null if none can be made. */
    public static File F(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /** Copies a raw resource into the file. */
    public static boolean u(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            return v(file, in);
        } finally {
            t(in);
        }
    }

    /** Copies the stream into the file; false if that fails. */
    public static boolean v(File file, InputStream in) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            t(out);
        }
    }
}
