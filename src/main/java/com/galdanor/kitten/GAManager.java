/*
 * Loads AdMob ads for the app. Banner views get an adaptive size that matches the screen width
 * before they load. A single shared interstitial is created and loaded on demand. Both paths build
 * their requests through one helper. The interstitial is shown only after the public adsLauncher
 * counter, which callers maintain, goes above 2; then a fresh one is loaded.
 */
package com.galdanor.kitten;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GAManager {
    public static int lang = 0;

    public static InterstitialAd mInterstitialAd;

    /**
     * The context parameter is unused, and every request carries an empty AdMob extras bundle.
     */
    private static AdRequest CreateAdRequest(Context c) {
        Bundle extras = new Bundle();
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

    }

    public static void setBannerView(final Activity ctx, AdView adView) {

        adView.setAdSize(getAdSize(ctx));

        AdRequest adRequest = CreateAdRequest(ctx);
        adView.loadAd(adRequest);
    }


    public static AdSize getAdSize(Activity ctx) {
        // Determine the screen width to use for the ad width.
        Display display = ctx.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size expects a width in density-independent pixels, so physical pixels are
        // divided by density; for example, 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
    }


    public static void initInterstitialAd(Activity c) {
        mInterstitialAd = new InterstitialAd(c);
        mInterstitialAd.setAdUnitId(c.getApplicationContext().getString(R.string.admob_interstial));
        AdRequest adRequest = CreateAdRequest(c);
        mInterstitialAd.loadAd(adRequest);
    }


    public static void showInterstitialAd(Activity c) {
        try {
            // The counter must reach 3 before anything happens. An interstitial that has not
            // finished loading is skipped but still replaced by a new load, and the counter resets
            // to 0 either way. initInterstitialAd must have run first so that mInterstitialAd is
            // set.
            if (adsLauncher > 2) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                initInterstitialAd(c);
                adsLauncher = 0;
            }
        } catch (Exception ex) {
        }
    }

    public static int adsLauncher = 0;

}
