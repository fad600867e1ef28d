// Stand-in for an annotation of the Google ads library (ad service, not rebuilt).
package com.google.android.gms.internal;

public @interface asv {
}
