/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not
 * rebuilt, so this only lets the app's own code run. No ad is ever fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** With no ad server, a requested interstitial counts as loaded until it is shown once. */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** No ad server is asked, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
