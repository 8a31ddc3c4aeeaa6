// Stands in for Glide's asset path fetchers under an obfuscated name; kind 0 streams the asset.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.InputStream;

public class k_2 extends StreamAssetPathFetcher implements e_2<InputStream> {
    public final int kind;

    public k_2(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }
}
