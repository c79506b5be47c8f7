/*
 * Static fields shared across the app for music playback state, exit timing and ad pacing;
 * fullscreenAdInterval works out to 2 × 60 × 1000 = 120000 ms.
 */
package com.telvitix.app.viengchuaonline.global;

import android.media.MediaPlayer;

public class Global {
    public static Boolean isSettingMusic = false;
    public static Boolean isCreateMusic = false;
    public static MediaPlayer mediaPlayer;
    public static long timeClickExit = System.currentTimeMillis();
    public static int musicBuddha = 0;
    public static int fullscreenAdInterval = 2 * 60 * 1000;
}
