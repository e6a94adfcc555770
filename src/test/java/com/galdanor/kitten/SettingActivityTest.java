/*
 * Tests SettingActivity: choosing a language by tapping its row, the store search button, and the
 * banner built in code. The language test spans several activities. The choice is saved in the
 * shared preference and read back by a reopened settings screen and by a fresh MainActivity, whose
 * tile 1 must then play the French sound.
 */
package com.galdanor.kitten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AppTestBase {
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void pickedLanguageIsMarkedSavedAndSpokenByTheNumbers() {
        SettingActivity s = open();
        // With no saved language, English is checked and highlighted.
        assertTrue(s.btnEN.isChecked());
        assertEquals(R.drawable.button_orange, resOf(s.bg_en.getBackground()));
        // Tapping the FR row checks FR and unchecks EN, and it also moves the highlight, the text
        // colours and the saved code.
        s.bg_fr.performClick();
        assertTrue(s.btnFR.isChecked());
        assertFalse(s.btnEN.isChecked());
        assertEquals(R.drawable.button_orange, resOf(s.bg_fr.getBackground()));
        assertEquals(R.drawable.bg_null, resOf(s.bg_en.getBackground()));
        assertEquals(s.getColor(R.color.white), s.tv_fr.getCurrentTextColor());
        assertEquals(s.getColor(R.color.colorAccent), s.tv_en.getCurrentTextColor());
        // The saved value is the two-letter code that MainActivity maps to number sounds.
        assertEquals("FR", s.pref.getString("rta_install_language", null));
        s.btnBack.performClick();
        assertTrue(s.isFinishing());

        // A new instance has to read the choice back from preferences.
        SettingActivity reopened = open();
        assertTrue(reopened.btnFR.isChecked());
        assertFalse(reopened.btnEN.isChecked());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.fl1);
        // FR maps tile 1 to fr_1.
        assertEquals(R.raw.fr_1, lastPlayer().getSourceResId());
    }

    @Test
    public void moreAppsOpensTheStoreSearch() {
        SettingActivity s = open();
        s.btnMoreApps.performClick();
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:your store", store.getDataString());
    }

    @Test
    public void bannerIsBuiltAdaptiveAndLoaded() {
        SettingActivity s = open();
        // The banner is expected as the first child of lladView, with the banner ad unit from
        // resources.
        AdView banner = (AdView) ((LinearLayout) s.findViewById(R.id.lladView)).getChildAt(0);
        assertEquals(s.getString(R.string.admob_banner), banner.getAdUnitId());
        DisplayMetrics metrics = s.getResources().getDisplayMetrics();
        // The adaptive width in dp is the screen width in pixels over density, truncated. For
        // example, 1080 px at density 2.625 gives 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        // The AdView here reports loading as soon as loadAd has been called.
        assertTrue(banner.isLoading());
    }
}
