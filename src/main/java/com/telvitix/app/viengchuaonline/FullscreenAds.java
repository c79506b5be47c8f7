package com.telvitix.app.viengchuaonline;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.InterstitialAd;
import com.telvitix.ext.quickext.utils.AndroidUtils;

/**
 * One full-screen ad shared by the whole app. It is shown at most once per interval, however many
 * screens ask for it.
 */
public class FullscreenAds {
    private static FullscreenAds instance;
    private final InterstitialAd interstitialAd;
    private boolean shown = false;
    private long lastShownAt;

    private FullscreenAds(Activity activity) {
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.loadAd(AndroidUtils.INSTANCE.getAdRequest());
    }

    public static FullscreenAds Init(Activity activity) {
        if (instance == null) {
            instance = new FullscreenAds(activity);
        }
        return instance;
    }

    /**
     * Shows the ad unless one was shown less than interval milliseconds ago, then loads the next
     * one. Returns whether an ad was shown.
     */
    public boolean ShowFullscreenAd(Activity activity, int interval) {
        long now = SystemClock.elapsedRealtime();
        if ((shown && now - lastShownAt < interval) || !interstitialAd.isLoaded()) {
            return false;
        }
        interstitialAd.show();
        shown = true;
        lastShownAt = now;
        interstitialAd.loadAd(AndroidUtils.INSTANCE.getAdRequest());
        return true;
    }
}
