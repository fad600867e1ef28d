/*
 * A process-wide PIN lock. init creates the single instance, locks it and registers it as the
 * lifecycle listener of PinLockActivity, so a pause relocks and a resume while locked starts the
 * lock activity. The PIN is held as one SHA-256 hash in AppPreferences: load copies it into the
 * inherited pins set, and save writes the first entry back. checkPin counts attempts and unlocks
 * on a match, while lock resets the count. Locking only takes effect when the preference enables
 * it and a hash is stored.
 */
package com.obnevan.lite.pinlock.store;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obnevan.lite.AppPreferences;
import com.obnevan.lite.pinlock.PinLockActivity;
import com.obnevan.lite.pinlock.hashing.PinHasher;
import com.obnevan.lite.pinlock.listeners.LifecycleListener;
import com.obnevan.lite.pinlock.types.HashType;

/**
 * Keeps the PIN in {@link AppPreferences} and shows the lock activity when a locked activity comes back.
 */
public class LockManager extends PinStore implements LifecycleListener {

    /**
     * PinLockBaseActivity.onDismissed sends this action as a local broadcast.
     */
    public static final String ACTION_FINISH = "com.obnevan.lite.pinlock.ACTION_FINISH";

    /**
     * Stays null until init runs, so getInstance callers such as PinLockBaseActivity.onPinChanged
     * depend on init having run.
     */
    private static LockManager instance;

    private final Class<? extends Activity> lockActivity;
    private int attempts;
    private boolean locked;

    private LockManager(Class<? extends Activity> lockActivity) {
        this.lockActivity = lockActivity;
    }

    /**
     * Create the lock, lock it and listen to the lockable activities.
     *
     * @param lockActivity
     *            Activity that asks for the PIN
     */
    public static void init(Class<? extends Activity> lockActivity) {
        instance = new LockManager(lockActivity);
        instance.lock();
        PinLockActivity.setLifecycleListener(instance);
    }

    public static LockManager getInstance() {
        return instance;
    }

    @Override
    public void load() {
        pins.clear();
        String code = AppPreferences.INSTANCE.getLockCode();
        if (!TextUtils.isEmpty(code))
            pins.add(code);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        AppPreferences.INSTANCE.setLockEnabled(isEnabled);
    }

    @Override
    public boolean checkPin(String pin) {
        attempts++;
        // The input is hashed before the lookup because pins holds hashes, not raw PINs.
        boolean match = pins.contains(PinHasher.hashPin(pin, HashType.SHA256));
        if (match)
            locked = false;
        return match;
    }

    @Override
    public void save() {
        // Only one PIN is persisted. With none, null is stored, so the next load finds an empty
        // code and leaves pins empty.
        AppPreferences.INSTANCE.setLockCode(pins.isEmpty() ? null : pins.iterator().next());
    }

    @Override
    public boolean removePin(String pin) {
        boolean removed = pins.remove(PinHasher.hashPin(pin, HashType.SHA256));
        if (removed)
            save();
        return removed;
    }

    @Override
    public int getAttempts() {
        return attempts;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void lock() {
        load();
        attempts = 0;
        // Example: the lock is enabled but no code is stored, which gives locked false.
        locked = AppPreferences.INSTANCE.isLockEnabled() && !pins.isEmpty();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Because a pause relocks, a correct PIN unlocks only until the next pause of a lockable
        // activity.
        lock();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isLocked())
            activity.startActivity(new Intent(activity, lockActivity));
    }
}
