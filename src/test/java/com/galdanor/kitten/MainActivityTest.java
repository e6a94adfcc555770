/*
 * Drives MainActivity through Robolectric and checks the results. The tests tap tiles and category
 * toggles, press back, cycle the lifecycle and advance the main looper clock. They then check
 * drawables, animations, sounds, started intents and dialogs. Each test instance has one
 * ActivityController, shared by start() and the lifecycle calls, so restart and destroy act on the
 * same activity. Sounds are read from the players list that AppTestBase collects, newest last.
 */
package com.galdanor.kitten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTestBase {
    /**
     * Built but not yet created. start() runs setup, and the later lifecycle calls continue on the
     * same controller.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        return controller.setup().get();
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due by then; this is how the
        // delayed vehicle steps are reached.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startShowsTitleIconsAdsAndNumbers() {
        MainActivity a = start();
        Window window = a.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Before any tap, the big screen image holds the title drawable.
        assertEquals(R.drawable.app_title, resOf(a.btnScreen.getDrawable()));
        assertTrue(((AnimationDrawable) a.btnNetwork.getDrawable()).isRunning());
        assertTrue(((AnimationDrawable) a.btnBattery.getDrawable()).isRunning());
        Typeface font = a.btnNumberScreen.getTypeface();
        // Only proves that some custom typeface was set, not which one.
        assertTrue(font != null && font != Typeface.DEFAULT);
        // The AdView here reports loading once loadAd was called, and InterstitialAd reports
        // loaded after loadAd, so these check that both requests were made.
        assertTrue(((AdView) a.findViewById(R.id.adView)).isLoading());
        assertTrue(GAManager.mInterstitialAd.isLoaded());
        assertEquals(R.drawable.n1, resOf(a.btn1.getDrawable()));
        assertEquals(R.drawable.n9, resOf(a.btn9.getDrawable()));
    }

    @Test
    public void numberTileShakesScalesAndSpeaks() {
        MainActivity a = start();
        tap(a, R.id.fl1);
        // The shake runs on the tile's frame, while the big image gets numb1 with the scale
        // animation.
        assertSame(a.animShake, a.fl1.getAnimation());
        assertEquals(View.VISIBLE, a.btnScreen.getVisibility());
        assertEquals(R.drawable.numb1, resOf(a.btnScreen.getDrawable()));
        assertSame(a.animScale, a.btnScreen.getAnimation());
        // With no saved language, tile 1 plays num_1, the EN sound in
        // savedLanguageCodesMapToNumberSounds.
        assertEquals(R.raw.num_1, lastPlayer().getSourceResId());
        assertEquals(State.STARTED, lastPlayer().getState());
    }

    @Test
    public void categoryToggleSwapsIconTilesAndBackground() {
        MainActivity a = start();
        tap(a, R.id.btnCat1);
        // One btnCat1 press gives cat 2, where tile 1 shows the green splash.
        assertEquals(R.drawable.toggle_number, resOf(a.btnCat1.getDrawable()));
        assertEquals(R.drawable.s_1_green, resOf(a.btn1.getDrawable()));
        int background = resOf(a.screen.getBackground());
        // Only membership in the allowed set is asserted, not one particular background.
        assertTrue(Arrays.stream(a.BG).anyMatch(bg -> bg == background));
        // Each category press counts one toward the interstitial.
        assertEquals(1, GAManager.adsLauncher);
    }

    @Test
    public void splashTilePlaysColourAndShowsBigSplash() {
        MainActivity a = start();
        // With cat 2, tile 4 plays color_red and shows the big red splash.
        tap(a, R.id.btnCat1, R.id.fl4);
        assertEquals(R.raw.color_red, lastPlayer().getSourceResId());
        assertEquals(R.drawable.s_4_red_big, resOf(a.btnScreen.getDrawable()));
    }

    @Test
    public void kridTileMeowsAndMakesTheCatTheBackground() {
        MainActivity a = start();
        // One btnCat2 press gives cat 3. There, tile 2 meows, sets the cat picture as the
        // background and hides the big image.
        tap(a, R.id.btnCat2, R.id.fl2);
        assertEquals(R.raw.meow_2, lastPlayer().getSourceResId());
        assertEquals(R.drawable.catcatcat, resOf(a.screen.getBackground()));
        assertEquals(View.INVISIBLE, a.btnScreen.getVisibility());
    }

    @Test
    public void animalTilePlaysItsSoundAndFrameAnimation() {
        MainActivity a = start();
        // Two btnCat2 presses give cat 4, where tile 3 plays anim_pig and runs the pig frame
        // animation.
        tap(a, R.id.btnCat2, R.id.btnCat2, R.id.fl3);
        assertEquals(R.raw.anim_pig, lastPlayer().getSourceResId());
        AnimationDrawable frames = (AnimationDrawable) a.btnScreen.getDrawable();
        assertEquals(R.drawable.pig, resOf(frames));
        assertTrue(frames.isRunning());
    }

    @Test
    public void monsterTilePlaysItsSoundAndBigPicture() {
        MainActivity a = start();
        // One btnCat3 press gives cat 5, the monster set.
        tap(a, R.id.btnCat3, R.id.fl5);
        assertEquals(R.raw.m5, lastPlayer().getSourceResId());
        assertEquals(R.drawable.mon_5_big, resOf(a.btnScreen.getDrawable()));
    }

    @Test
    public void vehicleTileScalesThenPlaysAndSlidesOut() {
        MainActivity a = start();
        // Two btnCat3 presses give cat 6. The sound and the slide come only after the scale-up, so
        // they are checked after idling.
        tap(a, R.id.btnCat3, R.id.btnCat3, R.id.fl2);
        assertEquals(R.drawable.v_2_ambulance_big, resOf(a.btnScreen.getDrawable()));
        assertSame(a.animVehicle, a.btnScreen.getAnimation());
        idle(2000);
        assertEquals(R.raw.vambulance, lastPlayer().getSourceResId());
        assertTrue(a.slideOutRight.hasStarted());
        // Tile 2 slides out to the right and tile 4 to the left, so the direction depends on the
        // tile.
        assertFalse(a.slideOutLeft.hasStarted());
        tap(a, R.id.fl4);
        idle(2000);
        assertEquals(R.raw.vbicycle, lastPlayer().getSourceResId());
        assertTrue(a.slideOutLeft.hasStarted());
    }

    @Test
    public void everyThirdCategoryPressShowsTheInterstitialAndRequestsANewOne() {
        MainActivity a = start();
        InterstitialAd first = GAManager.mInterstitialAd;
        // Two presses bring the counter to 2 and leave the interstitial untouched.
        tap(a, R.id.btnCat1, R.id.btnCat2);
        assertSame(first, GAManager.mInterstitialAd);
        assertTrue(first.isLoaded());
        // The third press shows the first interstitial, which drops its loaded flag. It also
        // requests a fresh interstitial and zeroes the counter.
        tap(a, R.id.btnCat3);
        assertFalse(first.isLoaded());
        assertNotSame(first, GAManager.mInterstitialAd);
        assertTrue(GAManager.mInterstitialAd.isLoaded());
        assertEquals(0, GAManager.adsLauncher);
    }

    @Test
    public void shareOffersAChooserWithTheStoreLink() {
        MainActivity a = start();
        tap(a, R.id.btnShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The shared text is checked only by its ending, the store path with the application id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(a.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/store/apps/details?id=" + BuildConfig.APPLICATION_ID));
    }

    @Test
    public void settingsOpenOnlyOnALongPress() {
        MainActivity a = start();
        tap(a, R.id.btnSetting);
        // A short tap only shows a toast and starts nothing.
        assertEquals("Press and hold to open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(a.btnSetting.performLongClick());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity a = start();
        // Each back press shows a new dialog, so the latest one is looked up after every press.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(a.isFinishing());
        // Yes finishes the activity without starting anything.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_more).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // More apps opens the same store search that the settings screen uses.
        assertEquals("market://search?q=pub:your store", store.getDataString());
    }

    @Test
    public void moreAppsWithoutAStoreStillLeaves() {
        MainActivity a = start();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a store. The activity must still finish.
        shadowOf(a.getApplication()).checkActivities(true);
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_more).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFifthStartAsksForARating() {
        // start() and three restart cycles make four starts, one under the threshold of 5, so no
        // dialog. The fifth start shows it.
        start();
        for (int i = 2; i <= 4; i++) {
            controller.pause().stop().restart().resume();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.pause().stop().restart().resume();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void soundPausesWhenLeavingReloadsOnReturnAndStopsOnClose() {
        MainActivity a = start();
        tap(a, R.id.fl1);
        controller.pause();
        // Leaving pauses the player rather than releasing it.
        assertEquals(State.PAUSED, lastPlayer().getState());
        saveLanguage("SP");
        // The language saved while away is expected to be read again on resume.
        controller.resume();
        tap(a, R.id.fl1);
        // The next tap releases the first player (END) and creates one for es_1, the SP sound.
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.raw.es_1, lastPlayer().getSourceResId());
        controller.pause().stop().destroy();
        // Destroying the activity releases the last player.
        assertEquals(State.END, lastPlayer().getState());
    }

    // Rules behind the tiles and toggles

    @Test
    public void savedLanguageCodesMapToNumberSounds() {
        MainActivity a = start();
        // With nothing saved, lang is 1, the EN slot.
        assertEquals(1, GAManager.lang);
        String[] codes = {"EN", "SP", "PT", "FR"};
        int[] sounds = {R.raw.num_1, R.raw.es_1, R.raw.pt_1, R.raw.fr_1};
        // The codes map in order to lang 1 to 4 (EN 1, SP 2, PT 3, FR 4), and rawId1 follows the
        // same order.
        for (int i = 0; i < codes.length; i++) {
            saveLanguage(codes[i]);
            a.getLanguage();
            assertEquals(i + 1, GAManager.lang);
            assertEquals(sounds[i], a.rawId1);
        }
        // An unknown code falls to lang 4, the same as FR.
        saveLanguage("XX");
        a.getLanguage();
        assertEquals(4, GAManager.lang);
    }

    @Test
    public void togglesAlternateWithinTheirPairs() {
        MainActivity a = start();
        int[] toggles = {R.id.btnCat1, R.id.btnCat2, R.id.btnCat3};
        // Each pair holds cat after the first and second press of its toggle: btnCat1 gives 2 then
        // 1, btnCat2 gives 3 then 4, and btnCat3 gives 5 then 6.
        int[][] cats = {{2, 1}, {3, 4}, {5, 6}};
        for (int i = 0; i < toggles.length; i++) {
            tap(a, toggles[i]);
            assertEquals(cats[i][0], a.cat);
            tap(a, toggles[i]);
            assertEquals(cats[i][1], a.cat);
        }
    }

    @Test
    public void vehicleStepWaits800MsAfterTheScaleUpAndIsDroppedOnClose() {
        MainActivity a = start();
        tap(a, R.id.btnCat3, R.id.btnCat3, R.id.fl1);
        // Robolectric runs the whole scale-up at once, ending up to a frame past its end.
        idle(1);
        assertTrue(a.animVehicle.hasEnded());
        // 1 + 780 = 781 ms is short of the 800 ms wait even if the scale-up ended at once, so
        // nothing has played or slid yet. 20 ms more reaches 801.
        idle(780);
        assertTrue(players.isEmpty());
        assertFalse(a.slideOutLeft.hasStarted());
        idle(20);
        // In cat 6, tile 1 plays vtrain and slides out to the left.
        assertEquals(R.raw.vtrain, lastPlayer().getSourceResId());
        assertTrue(a.slideOutLeft.hasStarted());

        // A second vehicle step is queued, and the activity is destroyed 500 ms later, before its
        // 800 ms wait runs out. The pending sound must never play, which leaves one player.
        tap(a, R.id.fl9);
        idle(500);
        controller.pause().stop().destroy();
        idle(2000);
        assertEquals(1, players.size());
    }
}
