// Stand-in for Google Play services' client settings (ad service, not rebuilt).
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
