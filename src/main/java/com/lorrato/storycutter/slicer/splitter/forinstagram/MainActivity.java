/*
 * Sets up the launcher's two buttons, bumps a persistent launch counter and starts the consent
 * check, whose callback may preload the share screen's interstitial. loadAds sends the loaded ad
 * through AdLoadCallback into InterstitialHolder, where VideoShareActivity later finds it. A
 * gallery pick returns through onActivityResult and opens EditorActivity with the chosen Uri.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import app.adload.AdLoadCallback;
import app.adrequest.AdRequestConfig;
import app.adrequest.AdRequestParams;
import app.callbacks.ConsentAdsLoader;
import app.callbacks.MainButtonClickListener;
import app.consent.ConsentInfo;
import appcompat.AppCompatActivityBase;
import interstitial.FullScreenAd;

/**
 * The launcher: record a video with the camera or pick one, then edit it.
 */
public final class MainActivity extends AppCompatActivityBase {
    public static final int REQUEST_CODE = 1001;

    public final int pickVideoRequestCode = 1002;
    public ConsentInfo consentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.recordVideoBtn).setOnClickListener(new MainButtonClickListener(this, 0));
        findViewById(R.id.pickVideoBtn).setOnClickListener(new MainButtonClickListener(this, 1));

        // The editor shows ads from the first start on and asks for a review from the third.
        SharedPreferences preferences = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // The counter starts from 0 when absent, so the first launch stores 1 and each later
        // onCreate adds one; apply writes it in the background.
        preferences.edit().putInt("showAdsThresholdCounter", preferences.getInt("showAdsThresholdCounter", 0) + 1).apply();

        consentInfo = ConsentInfo.getInstance();
        // Consent is asked for on every creation; the answer arrives later, through
        // ConsentAdsLoader.loadAdsIfConsented.
        consentInfo.requestConsentInfoUpdate(this, new ConsentAdsLoader(this)::loadAdsIfConsented);
    }

    /** Preloads the interstitial that the share screen shows. */
    public final void loadAds() {
        // Loaded with the application context, not the activity; the result lands in
        // InterstitialHolder.interstitial through AdLoadCallback.
        FullScreenAd.load(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000", new AdRequestParams(new AdRequestConfig()), new AdLoadCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri opens the editor; a cancelled pick, another
        // request code or missing data does nothing. This screen stays underneath the editor.
        if (requestCode == pickVideoRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri videoUri = data.getData();
            startActivity(new Intent(this, EditorActivity.class).putExtra("videoUri", videoUri));
        }
    }
}
