package com.galdanor.kitten;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's sound player. One MediaPlayer serves the whole process, held statically like the
 * interstitial in GAManager, so a new sound always cuts off the one still playing.
 */
public class SoundPool {
    private static MediaPlayer mediaPlayer;

    /**
     * Releases the current sound, then plays the raw resource. MediaPlayer.create returns null
     * when the sound can't be opened, and then nothing plays.
     */
    public static void startPlaying(Context c, int rawId) {
        stopPlaying();
        mediaPlayer = MediaPlayer.create(c, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static void pausePlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
