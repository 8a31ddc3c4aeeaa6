// Stand-in for an obfuscated GMS measurement content source: a resolver and the Uri to query.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public class h4_2 {
    public static final String[] x0 = {"key", "value"};

    public final ContentResolver X;
    public final Uri Y;

    public h4_2(ContentResolver resolver, Uri uri) {
        this.X = resolver;
        this.Y = uri;
    }
}
