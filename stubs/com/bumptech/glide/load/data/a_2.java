// Stands in for Glide's local uri fetchers under an obfuscated name; kind 1 streams the content.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;

public class a_2 extends StreamLocalUriFetcher implements e_2<InputStream> {
    public final int kind;

    public a_2(int kind, ContentResolver resolver, Uri uri) {
        super(resolver, uri);
        this.kind = kind;
    }
}
