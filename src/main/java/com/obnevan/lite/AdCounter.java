package com.obnevan.lite;

import android.content.Context;

/**
 * Manage show advertisement using ad counter.
 *
 * @see #maybeShowAd(Context)
 * @see InterstitialAds#initAds(Context)
 */
public class AdCounter {

    /**
     * Count calls and initialize the interstitial ad once every {@code AdConfig.adFrequency}
     * calls.
     *
     * @param context
     *            Current Context for set view or content.
     */
    public static void maybeShowAd(Context context) {
        // The counter runs from 1 to adFrequency. With 5, four calls only increment and every
        // fifth resets to 1. The reset happens even when ads are disabled.
        if (AdConfig.adFrequency == AdConfig.adCounter) {
            AdConfig.adCounter = 1;
            if (AdConfig.adsEnabled)
                InterstitialAds.initAds(context);
        } else
            AdConfig.adCounter++;
    }

}
