package com.telvitix.ext.quickext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.telvitix.ext.quickext.controls.ExitDialog;
import com.telvitix.ext.quickext.controls.NewsDialog;
import com.telvitix.ext.quickext.listener.ButtonCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void exitDialogVoteOpensTheStorePageAndExitGoesHome() {
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.btnVoteInExitDialog).performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());

        dialog.findViewById(R.id.btnExitInExitDialog).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newsDialogReachesItsCallbacks() {
        List<String> calls = new ArrayList<>();
        // The first callback receives the checkbox state; record builds the two button callbacks,
        // which append their names so the order of calls can be compared as one list.
        NewsDialog dialog = new NewsDialog(activity, isChecked -> calls.add("check " + isChecked),
                record(calls, "confirm"), record(calls, "news"));
        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.checkNotShowAgain)).setChecked(true);
        dialog.findViewById(R.id.btnConfirm).performClick();
        dialog.findViewById(R.id.btnOpenNews).performClick();
        // "check true" comes first because the box is ticked before either button is clicked.
        assertEquals(Arrays.asList("check true", "confirm", "news"), calls);
    }

    /**
     * Both onClick forms append, so the test passes whichever form the dialog calls; the form with
     * an argument appends the name followed by the argument.
     */
    private static ButtonCallBack record(List<String> calls, String name) {
        return new ButtonCallBack() {
            @Override
            public void onClick() {
                calls.add(name);
            }

            @Override
            public void onClick(Object o) {
                calls.add(name + " " + o);
            }
        };
    }
}
