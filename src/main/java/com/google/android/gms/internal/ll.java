/*
 * Switches its base to the application context while remembering the context it was given, and
 * that context's Activity when it is one. System services come from the remembered context, and
 * startActivity goes through the Activity when there is one.
 */
package com.google.android.gms.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

@asv
public final class ll extends MutableContextWrapper {
    private Activity activity;
    private Context appContext;
    private Context context;

    public ll(Context context) {
        super(context);
        // Calls the override so that the fields are set and the base swapped for the first context
        // too.
        setBaseContext(context);
    }

    public final Activity a() {
        return this.activity;
    }

    public final Context b() {
        return this.context;
    }

    @Override
    public final Object getSystemService(String name) {
        return this.context.getSystemService(name);
    }

    @Override
    public final void setBaseContext(Context base) {
        this.appContext = base.getApplicationContext();
        this.activity = base instanceof Activity ? (Activity) base : null;
        this.context = base;
        super.setBaseContext(this.appContext);
    }

    @Override
    public final void startActivity(Intent intent) {
        if (this.activity != null) {
            this.activity.startActivity(intent);
            return;
        }
        // Starting from the application context requires NEW_TASK, and setFlags replaces any flags
        // the caller set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.appContext.startActivity(intent);
    }
}
