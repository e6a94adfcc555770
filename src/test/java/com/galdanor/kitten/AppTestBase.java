/*
 * Shared Robolectric setup for the app's tests. Before each test it gives every MediaPlayer a
 * fixed media info and records each player the app creates. It also zeroes GAManager.adsLauncher,
 * a static that would otherwise carry its value from one test into the next. The helpers write the
 * language preference, fetch the newest player, turn a drawable back into its resource id, and
 * click views by id in the given order.
 */
package com.galdanor.kitten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Collects every MediaPlayer that the app creates, and resets the ad counter between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpSoundsAndAds() {
        // Every data source reports a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        GAManager.adsLauncher = 0;
    }

    void saveLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("AppLanguage", Context.MODE_PRIVATE)
                .edit().putString("rta_install_language", code).commit();
    }

    ShadowMediaPlayer lastPlayer() {
        // Throws when no player has been created yet.
        return shadowOf(players.get(players.size() - 1));
    }

    static int resOf(Drawable drawable) {
        // Only works for drawables inflated from a resource, since it reads the id Robolectric
        // recorded at creation.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }
}
