/*
 * Tests GAManager's interstitial counter directly, by setting adsLauncher and mInterstitialAd
 * before calling showInterstitialAd. At 2 nothing changes. At 3 a new interstitial replaces the
 * old one and the counter returns to 0, even when the old one was not loaded. With no interstitial
 * at all, the counter stays where it was.
 */
package com.galdanor.kitten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GAManagerTest extends AppTestBase {
    @Test
    public void interstitialWaitsUntilTheCounterPassesTwoThenResets() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialAd first = GAManager.mInterstitialAd;
        GAManager.adsLauncher = 2;
        GAManager.showInterstitialAd(a);
        assertSame(first, GAManager.mInterstitialAd);
        // The InterstitialAd class here reports loaded from loadAd until its first show.
        assertTrue(first.isLoaded());
        assertEquals(2, GAManager.adsLauncher);

        // An interstitial that is not loaded is not shown, but the turn still resets.
        first.show();
        // first.show() above cleared its loaded flag, which sets up the not-loaded case.
        GAManager.adsLauncher = 3;
        GAManager.showInterstitialAd(a);
        assertNotSame(first, GAManager.mInterstitialAd);
        assertEquals(0, GAManager.adsLauncher);
    }

    @Test
    public void aFailureKeepsTheCounter() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no interstitial object, the call must leave the counter at 3 rather than reset it.
        GAManager.mInterstitialAd = null;
        GAManager.adsLauncher = 3;
        GAManager.showInterstitialAd(a);
        assertEquals(3, GAManager.adsLauncher);
    }
}
