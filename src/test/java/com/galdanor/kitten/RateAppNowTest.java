/*
 * Tests RateAppNow's counter and buttons, with a SettingActivity used only as a Context. Each
 * startTimes call adds its starts to the count in preferences and then asks for the dialog. The
 * count persists within a test, so later calls build on earlier ones. press clicks a button and
 * then runs the main looper so that the button's listener completes.
 */
package com.galdanor.kitten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class RateAppNowTest extends AppTestBase {
    private final SettingActivity context = Robolectric.buildActivity(SettingActivity.class).setup().get();

    /** Counts the given number of starts, then returns the prompt if one is shown. */
    private AlertDialog startTimes(int starts) {
        // Clears the previous dialog, so a null result means no dialog was shown this round.
        ShadowAlertDialog.reset();
        for (int i = 0; i < starts; i++) {
            RateAppNow.onStart(context);
        }
        RateAppNow.showRateDialogIfNeeded(context);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before the listener fires.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void laterStartsTheCountAgain() {
        press(startTimes(5), DialogInterface.BUTTON_NEUTRAL);
        // Later set the count to 0, so four more starts stay under 5, and the fifth shows the
        // dialog again.
        assertNull(startTimes(4));
        assertTrue(startTimes(1).isShowing());
    }

    @Test
    public void rateNowOpensTheStorePageAndNeverAsksAgain() {
        press(startTimes(5), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, store.getDataString());
        // Ten more starts push the count well past 5, yet the flag keeps the dialog away.
        assertNull(startTimes(10));
    }

    @Test
    public void rateNowWithoutAStoreStillNeverAsksAgain() {
        // Makes startActivity throw for the market URI. The flag was set before that call, so it
        // still holds.
        shadowOf(context.getApplication()).checkActivities(true);
        press(startTimes(5), DialogInterface.BUTTON_POSITIVE);
        assertNull(startTimes(10));
    }

    @Test
    public void noThanksNeverAsksAgain() {
        press(startTimes(5), DialogInterface.BUTTON_NEGATIVE);
        assertNull(startTimes(10));
    }
}
