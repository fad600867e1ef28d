package com.obnevan.lite;

/**
 * Configuration for Admob advertisement.
 */
public class AdConfig {
    /**
     * Admob ad application ID
     */
    public static String adAppId = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Interstitial ad unit ID
     */
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Ad counter frequency used delay show ad
     */
    public static int adFrequency = 5, adCounter = 1;
    /**
     * Whether ads are enabled
     */
    public static boolean adsEnabled = true;
}
