// Stand-in for Google Play services' GoogleApiClient (ad service, not rebuilt): its callback types.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
