/*
 * Checks that Init returns the one shared instance and that ShowFullscreenAd keeps its interval
 * with a strict less-than.
 */
package com.telvitix.app.viengchuaonline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAdsTest {
    @Test
    public void showsAnAdAtMostOncePerInterval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenAds ads = FullscreenAds.Init(activity);
        assertSame(ads, FullscreenAds.Init(activity));
        // The instance is shared for the whole run: an earlier test may have shown the ad already.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));

        assertTrue(ads.ShowFullscreenAd(activity, 60_000));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        // 59 000 ms since the last ad is under 60 000, so the ad is refused.
        assertFalse(ads.ShowFullscreenAd(activity, 60_000));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Exactly 60 000 ms has now passed, which is not less than the interval, so the ad shows
        // again.
        assertTrue(ads.ShowFullscreenAd(activity, 60_000));
    }
}
