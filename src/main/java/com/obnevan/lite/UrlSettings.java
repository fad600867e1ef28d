package com.obnevan.lite;

/**
 * Class to hold the default domain url.
 *
 * @see AppPreferences
 */
public class UrlSettings {

    /**
     * Read once when the class loads. It needs AppPreferences.init to have run first and never
     * sees later setDefaultUrl calls.
     */
    public static String defaultUrl = AppPreferences.INSTANCE.getDefaultUrl();
}
