/*
 * Abstract PIN store: subclasses load and save a set of pins, check and remove pins, toggle the
 * lock, and track attempts and the locked state.
 */
package com.obnevan.lite.pinlock.store;

import java.util.HashSet;

public abstract class PinStore {

    protected HashSet<String> pins = new HashSet<>();

    public abstract void load();

    public abstract void setEnabled(boolean isEnabled);

    public abstract boolean checkPin(String pin);

    public abstract void save();

    public abstract boolean removePin(String pin);

    public abstract int getAttempts();

    public abstract boolean isLocked();

    public abstract void lock();
}
