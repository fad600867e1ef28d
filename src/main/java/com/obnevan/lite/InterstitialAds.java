package com.obnevan.lite;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Create interstitial advertisement on screen.
 */
public class InterstitialAds {
    /**
     * Interstitial ads display on full screen.
     */
    public static InterstitialAd interstitial = null;

    /**
     * Load interstitial ad; it is shown once loaded.
     */
    public static void loadAd() {
        // Requires initAds to have set interstitial first. Called before that, it throws
        // NullPointerException.
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Initialize interstitial ad and start loading it.
     *
     * @param context
     *            Current context with {@code this}
     */
    public static void initAds(Context context) {
        // Each call replaces the previous ad object, so only the newest one is loaded and shown.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(AdConfig.interstitialAdUnitId);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads rather than waiting for a later trigger.
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
        loadAd();
    }

    /**
     * Show interstitial ad on screen.
     */
    public static void showInterstitial() {
        // Does nothing unless loading has finished.
        if (interstitial.isLoaded()) interstitial.show();
    }
}
