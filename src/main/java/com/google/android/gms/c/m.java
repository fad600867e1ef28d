/*
 * Builds the API client when the client framework asks for one, creating a vl from the context,
 * looper, settings and both connection callbacks. The options object is accepted but not passed
 * on.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.vl;

final class m extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new vl(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
