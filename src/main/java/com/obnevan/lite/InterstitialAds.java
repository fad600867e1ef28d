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
        interstitial.a(new AdRequest.Builder().a());
    }

    /**
     * Initialize interstitial ad and start loading it.
     *
     * @param context
     *            Current context with {@code this}
     */
    public static void initAds(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.a(AdConfig.interstitialAdUnitId);

        interstitial.a(new AdListener() {

            @Override
            public void a() {
                showInterstitial();
            }

            @Override
            public void a(int i) {
                super.a(i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
            }

            @Override
            public void d() {
                super.d();
            }
        });
        loadAd();
    }

    /**
     * Show interstitial ad on screen.
     */
    public static void showInterstitial() {
        if (interstitial.a()) interstitial.b();
    }
}
