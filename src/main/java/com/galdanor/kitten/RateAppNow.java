/*
 * Counts app starts in a private preferences file and, once the count reaches the threshold, shows
 * a rating dialog on each check until the user rates or declines. onStart has to run before
 * showRateDialogIfNeeded on a start for that start to count toward the threshold. Both methods use
 * the same file. The dialog's buttons steer later checks: rating or declining sets a flag that
 * ends the prompt for good, while Later puts the count back to zero.
 */
package com.galdanor.kitten;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Rating prompt. Every start is counted in a preferences file of its own; once the count reaches
 * LAUNCHES_UNTIL_PROMPT, each start asks for a rating until the user rates or declines.
 */
public class RateAppNow {
    private static final String PREF_NAME = "RateAppNow";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_DONE = "rated_or_declined";
    /**
     * With a threshold of 5, counts 1 to 4 show nothing, and the fifth onStart makes the count 5,
     * so the dialog appears.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void onStart(Context c) {
        SharedPreferences pref = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the new count is stored before showRateDialogIfNeeded
        // reads it. On a first run the missing key reads as 0 and the count becomes 1.
        pref.edit().putInt(KEY_LAUNCHES, pref.getInt(KEY_LAUNCHES, 0) + 1).commit();
    }

    public static void showRateDialogIfNeeded(final Context c) {
        final SharedPreferences pref = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The count keeps growing past the threshold while no button is pressed, so every later
        // check shows the dialog again.
        if (pref.getBoolean(KEY_DONE, false) || pref.getInt(KEY_LAUNCHES, 0) < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(c)
                .setTitle("Rate this app")
                .setMessage("Do you enjoy " + c.getString(R.string.app_name) + "? Please rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the store is opened, so the prompt stops even
                        // when no app can handle the market URI.
                        pref.edit().putBoolean(KEY_DONE, true).commit();
                        try {
                            // When no app handles the market scheme, the ActivityNotFoundException
                            // is caught and nothing else is shown.
                            c.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + c.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The count starts again, so the prompt returns after as many starts.
                        pref.edit().putInt(KEY_LAUNCHES, 0).commit();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining sets the same flag as rating, so either button ends the
                        // prompts.
                        pref.edit().putBoolean(KEY_DONE, true).commit();
                    }
                })
                .show();
    }
}
