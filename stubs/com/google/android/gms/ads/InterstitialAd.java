/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it asks no server. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. With no ad server there is never an ad to show. */
public class InterstitialAd {
    public InterstitialAd(Context pContext) {
    }

    public void loadAd(AdRequest pAdRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
