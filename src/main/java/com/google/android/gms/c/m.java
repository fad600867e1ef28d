package com.google.android.gms.c;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.as;
import com.google.android.gms.internal.vl;

final class m extends Api.b {
    @Override
    public final Api.f a(Context context, Looper looper, as settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new vl(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
