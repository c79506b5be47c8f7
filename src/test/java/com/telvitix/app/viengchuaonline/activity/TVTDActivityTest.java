/*
 * Exercises TVTDActivity the way a user does. A zodiac sign is touched, a stem radio button is
 * checked, and the xem button is pressed. The tests then read the HTML loaded into the result
 * WebView, the visibility of the input and result layouts, the toasts for missing choices, and the
 * intents of the result buttons. The helpers keep each of these steps to one call.
 */
package com.telvitix.app.viengchuaonline.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvitix.app.viengchuaonline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TVTDActivityTest {
    private TVTDActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TVTDActivity.class).setup().get();
    }

    private void touchSign(int viewId) {
        // A single ACTION_DOWN with zero times and coordinates is enough for these tests to choose
        // a sign; no ACTION_UP or click follows.
        activity.findViewById(viewId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * The index picks the radio button by its child position within the group.
     */
    private void checkStem(int groupId, int index) {
        ((RadioButton) ((RadioGroup) activity.findViewById(groupId)).getChildAt(index)).setChecked(true);
    }

    private void xem() {
        activity.findViewById(R.id.btnXemTuVi).performClick();
        // Advancing the main looper by one second lets any work the button posted, delayed or not,
        // run before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int visibility(int viewId) {
        return activity.findViewById(viewId).getVisibility();
    }

    @Test
    public void xemShowsTheChosenYearsTextForTheChosenSex() {
        touchSign(R.id.zodiac_5);
        checkStem(R.id.radGroupDuong, 1);
        ((CheckBox) activity.findViewById(R.id.chkTuViFemaleSex)).setChecked(true);
        // Checking the female box leaves the male box unchecked, so the two boxes act as one
        // choice.
        assertFalse(((CheckBox) activity.findViewById(R.id.chkTuViMaleSex)).isChecked());
        xem();

        // The result is read back from the last loadDataWithBaseURL call; the html string is the
        // assertion's message, so a failure prints the page.
        String html = shadowOf((WebView) activity.findViewById(R.id.webViewResultData)).getLastLoadDataWithBaseURL().data;
        // The expected text ties sign zodiac_5, the second button of radGroupDuong and the female
        // box to this one heading.
        assertTrue(html, html.contains("Tuổi Bính Thìn, nữ mạng"));
        assertEquals(View.VISIBLE, visibility(R.id.tuViResultLayout));
        assertEquals(View.GONE, visibility(R.id.tuViLayout));
    }

    @Test
    public void backAndUpReturnToTheInputScreen() {
        touchSign(R.id.zodiac_1);
        checkStem(R.id.radGroupDuong, 0);
        xem();
        // From the result, back returns to the input screen instead of closing the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.tuViLayout));
        assertEquals(View.GONE, visibility(R.id.tuViResultLayout));

        xem();
        // Up does the same as back: it returns true and the activity keeps running.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(View.VISIBLE, visibility(R.id.tuViLayout));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void xemWithoutASignAsksForOne() {
        // No sign has been touched, so xem only shows the sign toast and the input stays.
        xem();
        assertEquals(activity.getString(R.string.toast_dia_chi_check), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.tuViLayout));
    }

    @Test
    public void changingTheSignClearsTheStemAndShowsTheGroupOfItsParity() {
        touchSign(R.id.zodiac_5);
        assertEquals(View.VISIBLE, visibility(R.id.radGroupDuong));
        checkStem(R.id.radGroupDuong, 1);
        touchSign(R.id.zodiac_2);
        // zodiac_5 shows the Duong group and zodiac_2 shows the Am group, hiding the other one.
        assertEquals(View.VISIBLE, visibility(R.id.radGroupAm));
        assertEquals(View.GONE, visibility(R.id.radGroupDuong));

        xem();
        // The stem checked before the sign changed no longer counts, so xem asks for a stem.
        assertEquals(activity.getString(R.string.toast_thien_can_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultButtonsOpenTheStorePageAndShareTheApp() {
        touchSign(R.id.zodiac_2);
        checkStem(R.id.radGroupAm, 0);
        xem();
        String pkg = activity.getPackageName();
        activity.findViewById(R.id.btnVote3).performClick();
        // btnVote3 opens the market URI for this app's own package.
        assertEquals(Uri.parse("market://details?id=" + pkg), shadowOf(activity).getNextStartedActivity().getData());

        activity.findViewById(R.id.btnShareAppFromTuViResult).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is share_app_msg formatted with the package name.
        assertEquals(activity.getString(R.string.share_app_msg, pkg), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(pkg));
    }
}
