package com.obnevan.lite;

import android.text.TextUtils;

/**
 * User Session from Cookie login.
 * <br /><br />
 * <b>Instruction:</b><br />
 * Use {@code reload()} to reload session with all values from preferences.
 *
 * @see AppPreferences
 */
public enum Session {
    /**
     * In-memory cache over AppPreferences. Every setter writes both, so the cached and stored
     * values stay in step.
     */
    CURRENT;

    /**
     *  Cookie and user details of the logged-in user
     */
    String cookie, userId, username, fullName;

    /**
     * Reload all session values from preference settings.
     */
    public static void reload() {
        CURRENT.loadFromPrefs();
    }

    /**
     * Save cookie to shared preferences.
     *
     * @param cookie
     *            Session cookie.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
        AppPreferences.INSTANCE.setCookie(cookie);
    }

    /**
     * Get session cookie, falling back to preferences.
     *
     * @return Cookie from preference
     */
    public String getCookie() {
        // A null or empty cached cookie is reread from preferences on every call, so values saved
        // directly in AppPreferences are still found.
        if (TextUtils.isEmpty(cookie))
            cookie = AppPreferences.INSTANCE.getCookie();
        return cookie;
    }

    /**
     * Store user id.
     *
     * @param userId
     *            Facebook user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
        AppPreferences.INSTANCE.setUserId(userId);
    }

    /**
     * Get user id, falling back to preferences.
     *
     * @return userId
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId))
            userId = AppPreferences.INSTANCE.getUserId();
        return userId;
    }

    /**
     * Save username to shared preference.
     *
     * @param username
     *            From facebook
     */
    public void setUsername(String username) {
        this.username = username;
        AppPreferences.INSTANCE.setUsername(username);
    }

    /**
     * Clear all session properties.
     *
     * @see #setCookie(String)
     * @see #setUserId(String)
     * @see #setUsername(String)
     * @see #setFullName(String)
     */
    public void clear() {
        // Each setter commits on its own, so clearing performs four separate disk writes. Passing
        // null removes the stored keys.
        this.setUsername(null);
        this.setUserId(null);
        this.setFullName(null);
        this.setCookie(null);
    }

    /**
     * Save full name to shared preference.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
        AppPreferences.INSTANCE.setFullName(fullName);
    }

    /**
     * Overwrites every cached field, setting null for any key that was never saved.
     */
    void loadFromPrefs() {
        cookie = AppPreferences.INSTANCE.getCookie();
        userId = AppPreferences.INSTANCE.getUserId();
        username = AppPreferences.INSTANCE.getUsername();
        fullName = AppPreferences.INSTANCE.getFullName();
    }

}
