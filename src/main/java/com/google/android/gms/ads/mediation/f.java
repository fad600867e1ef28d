/*
 * Holds the state of a mediated ad item: a Bundle of extras that starts empty, a View that d()
 * returns, and two flags with final getters and setters. The view hooks e(), a(View), b(View) and
 * c(View) do nothing here, so subclasses can override them.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.asv;

@asv
public class f {
    protected View d;
    protected Bundle c = new Bundle();
    protected boolean a;
    protected boolean b;

    public final Bundle c() {
        return this.c;
    }

    public View d() {
        return this.d;
    }

    public final boolean a() {
        return this.a;
    }

    public final boolean b() {
        return this.b;
    }

    public void e() {
    }

    public void a(View view) {
    }

    public void b(View view) {
    }

    public void c(View view) {
    }

    public final void a(boolean value) {
        this.a = value;
    }

    public final void b(boolean value) {
        this.b = value;
    }
}
