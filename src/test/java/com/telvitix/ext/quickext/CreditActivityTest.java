/*
 * Checks, under Robolectric, that the credit screen fills its credit and version text views from
 * the extras of the intent it is started with. It also checks that its share button starts an
 * ACTION_SEND intent whose text is a fixed Vietnamese sentence followed by a store link built from
 * the app's own package name.
 */
package com.telvitix.ext.quickext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvitix.ext.quickext.activities.CreditActivity;
import com.telvitix.ext.quickext.env.Var;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {
    @Test
    public void showsTheTextAndVersionFromItsIntentAndShares() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class)
                .putExtra(Var.CREDIT_ACTIVITY_FULL_CREDIT_KEY, "Cảm ơn")
                .putExtra(Var.CREDIT_ACTIVITY_VERSION_KEY, "2.5");
        // setup() takes the activity through create, start and resume, so its views exist and are
        // filled before they are read.
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        assertEquals("Cảm ơn", ((TextView) activity.findViewById(R.id.txtCredit)).getText().toString());
        assertEquals("2.5", ((TextView) activity.findViewById(R.id.versionName)).getText().toString());

        activity.findViewById(R.id.btnShareApp).performClick();
        // getNextStartedActivity removes and returns the intent the click asked Android to start,
        // or null if the button started nothing.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Ứng dụng hay tại: https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
