package com.obnevan.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Application Preferences.
 * <br /><br />
 * <b>Instruction:</b><br />
 * Use {@code init(Context)} to initialize preferences for using at first open of application. Use
 * INSTANCE to get properties or set value.
 */
public enum AppPreferences {
    /**
     * One constant gives one process-wide holder. prefs stays null until init runs, so every
     * accessor throws NullPointerException before that.
     */
    INSTANCE;

    /**
     * Shared Preference to save properties/variables.
     */
    private SharedPreferences prefs;

    /**
     * Use to register shared preference instance.
     *
     * @param context
     *            APplication context
     */
    public static void init(Context context) {
        // Uses the default preferences file. ApplicationLoader calls this before Session.reload,
        // which reads through this instance.
        INSTANCE.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Get default url for mbasic facebook domain.
     *
     * @return {@code String} domain of facebook url
     */
    public String getDefaultUrl() {
        // Falls back to the mobile site root when no custom url was saved.
        return prefs.getString("mbasic.default.url", "https://m.facebook.com/");
    }

    /**
     * Save custom url into shared preference settings.
     *
     * @param url
     *            Custom url to save in shared pref.
     */
    public void setDefaultUrl(String url) {
        SharedPreferences.Editor e = prefs.edit();
        // This key must match the one read in getDefaultUrl. Renaming it leaves saved values
        // unreadable.
        e.putString("mbasic.default.url", url);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        e.commit();
    }

    /**
     * Lock screen security, enabled it.
     *
     * @param yes
     *            enabled it if true, else disabled.
     */
    public void setLockEnabled(boolean yes) {
        prefs.edit().putBoolean("mbasic.lock.security", yes).commit();
    }

    /**
     * Lock Code to save using in shared preference
     * <br /><br />
     *
     * @param code
     *            Code for protect or unlocked app
     */
    public void setLockCode(String code) {
        prefs.edit().putString("mbasic.lock.security.code", code).commit();
    }

    /**
     * Configuration for disable or enabled recreate when setting change.
     * <br /><br />
     *
     * @param yes
     *            true will be recreate, otherwise.
     */
    public void setRecreate(boolean yes) {
        prefs.edit().putBoolean("mbasic.recreate", yes).commit();
    }

    /**
     * Check lock security was enabled or not.
     * <br /><br />
     *
     * @return true if security was enabled, otherwise false
     */
    public boolean isLockEnabled() {
        // The lock stays off until setLockEnabled(true) has been committed.
        return prefs.getBoolean("mbasic.lock.security", false);
    }

    /**
     * Get lock code stored in preference.
     *
     * @return Code for protect or unlocked app, null if none was set
     */
    public String getLockCode() {
        return prefs.getString("mbasic.lock.security.code", null);
    }

    /**
     * Session.clear passes null here, which the editor treats as removing the key.
     */
    public void setCookie(String cookie) {
        prefs.edit().putString("mbasic.cookie", cookie).commit();
    }

    /**
     * Save whether the user rated the application.
     *
     * @param yes
     *            will enabled if true
     */
    public void setRateApp(boolean yes) {
        prefs.edit().putBoolean("mbasic.rate_app", yes).commit();
    }

    /**
     * Check whether recreate on setting change is enabled.
     *
     * @return true if recreate is enabled (default true), otherwise false
     */
    public boolean isRecreate() {
        // Defaults to true, unlike the other flags in this class, which default to false.
        return prefs.getBoolean("mbasic.recreate", true);
    }

    public String getCookie() {
        return prefs.getString("mbasic.cookie", null);
    }

    /**
     * Save username into shared preference settings.
     *
     * @param username
     *            Username for facebook
     */
    public void setUsername(String username) {
        prefs.edit().putString("mbasic.username", username).commit();
    }

    /**
     * Get username stored in preference.
     *
     * @return Facebook username
     */
    public String getUsername() {
        return prefs.getString("mbasic.username", null);
    }

    /**
     * Save full name into shared preference settings.
     *
     * @param fullName
     *            Fullname for facebook
     */
    public void setFullName(String fullName) {
        prefs.edit().putString("mbasic.fullname", fullName).commit();
    }

    /**
     * Get fullname stored in preference.
     *
     * @return Facebook fullname
     */
    public String getFullName() {
        return prefs.getString("mbasic.fullname", null);
    }

    /**
     * Save userId into shared preference settings.
     *
     * @param userId
     *            UserId for facebook
     */
    public void setUserId(String userId) {
        prefs.edit().putString("mbasic.userid", userId).commit();
    }

    /**
     * Get userId stored in preference.
     *
     * @return UserId for facebook
     * @see Session#getUserId()
     */
    public String getUserId() {
        return prefs.getString("mbasic.userid", null);
    }

    /**
     * Get time shared timeline.
     *
     * @return unix time to share on facebook
     */
    public long getShareTime() {
        // This class never writes this key, so it reads 0 unless a value was stored under it.
        return prefs.getLong("mbasic.share.unixtime", 0L);
    }

    /**
     * Check rating configuration settings in preference.
     *
     * @return true if user was rated application, otherwise it return false
     */
    public boolean isRateApp() {
        return prefs.getBoolean("mbasic.rate_app", false);
    }

    /**
     * Increment open count +1
     */
    public void incrementOpenCount() {
        // Starts from 0 when the key is missing, so the first call stores 1. The same pattern is
        // used by the other counters below.
        prefs.edit().putInt("mbasic.count.open.apps", getOpenCount() + 1).commit();
    }

    /**
     * Get open application time.
     *
     * @return integer open apps
     */
    public int getOpenCount() {
        return prefs.getInt("mbasic.count.open.apps", 0);
    }

    /**
     * The count is stored under the key mbasic.finished.time, which getFinishedCount must read
     * back unchanged.
     */
    public void incrementFinishedCount() {
        prefs.edit().putInt("mbasic.finished.time", getFinishedCount() + 1).commit();
    }

    public int getFinishedCount() {
        return prefs.getInt("mbasic.finished.time", 0);
    }

    /**
     * Update Drawer count +1.
     */
    public void incrementDrawerCount() {
        prefs.edit().putInt("mbasic.drawer.time", getDrawerCount() + 1).commit();
    }

    /**
     * Get drawer count.
     *
     * @return Drawer open time for integer value
     */
    public int getDrawerCount() {
        return prefs.getInt("mbasic.drawer.time", 0);
    }

    /**
     * Update Messages/zero messages toast count +1.
     */
    public void incrementMessagesCount() {
        prefs.edit().putInt("mbasic.messages.time", getMessagesCount() + 1).commit();
    }

    /**
     * Get messages/zero messages toast count.
     *
     * @return Messages view open time for integer value
     */
    public int getMessagesCount() {
        return prefs.getInt("mbasic.messages.time", 0);
    }
}
