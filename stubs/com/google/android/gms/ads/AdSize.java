/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not
 * rebuilt, so this only lets the app's own code run. No ad is ever fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** An ad's width in dp; -1 stands for the full width of the screen. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1);

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}
