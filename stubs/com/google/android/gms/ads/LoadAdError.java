// Stand-in for Google Mobile Ads' load error, reported for every load: there is no ad network here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
