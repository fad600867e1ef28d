// Stand-in for Google Play services' Api (ad service, not rebuilt): a client builder and its client type.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.as;

public final class Api {

    /** Client builder */
    public abstract static class b {
        public abstract f a(Context context, Looper looper, as settings, Object options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    /** Client */
    public interface f {
    }
}
