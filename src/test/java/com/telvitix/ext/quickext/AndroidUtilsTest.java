/*
 * Calls AndroidUtils directly against a bare activity and checks what each call leaves behind.
 * These are the started intents, the clipboard and toast, and the buttons of the alert dialog.
 */
package com.telvitix.ext.quickext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.telvitix.ext.quickext.models.ButtonType;
import com.telvitix.ext.quickext.models.DialogButtonOption;
import com.telvitix.ext.quickext.utils.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    /**
     * JUnit makes a new test object for each test, so each test gets a fresh activity and an empty
     * queue of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next start in
     * order.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void runAppOrOpenCHPlayOpensAnInstalledAppOnlyWhenAskedToCheck() {
        // This app is installed, with a launcher activity.
        String packageName = activity.getPackageName();
        AndroidUtils.INSTANCE.runAppOrOpenCHPlay(activity, packageName, true);
        // With the check asked for and the package installed, the app's launcher intent is
        // started.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_LAUNCHER));

        AndroidUtils.INSTANCE.runAppOrOpenCHPlay(activity, packageName, false);
        // Without the check, the market page opens even though the app is installed.
        assertEquals(Uri.parse("market://details?id=" + packageName), nextStarted().getData());
    }

    @Test
    public void runAppOrOpenCHPlayFallsBackToTheWebStorePage() {
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=org.example.app");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Only this web URL gets an activity to resolve to.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // Only what resolves starts: no store app takes market:// here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        AndroidUtils.INSTANCE.runAppOrOpenCHPlay(activity, "org.example.app", false);
        // The market intent finds no activity, so the call falls back to the web store URL
        // registered above.
        assertEquals(web, nextStarted().getData());
    }

    @Test
    public void copyPutsThePlainTextOnTheClipboard() {
        AndroidUtils.INSTANCE.copy(activity, "<b>Nam mô</b> A Di Đà");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The markup is stripped: "<b>Nam mô</b> A Di Đà" becomes "Nam mô A Di Đà".
        assertEquals("Nam mô A Di Đà", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showDialogBoxKeepsTheLastButtonOfEachType() {
        DialogInterface.OnClickListener none = (dialog, which) -> { };
        // Two POSITIVE options are given, and only the later one, "Đồng ý", ends up on the dialog.
        AndroidUtils.INSTANCE.showDialogBox(activity, "Tiêu đề", "Nội dung", Arrays.asList(
                new DialogButtonOption("Có", none, ButtonType.POSITIVE),
                new DialogButtonOption("Đồng ý", none, ButtonType.POSITIVE),
                new DialogButtonOption("Không", none, ButtonType.NEGATIVE)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Đồng ý", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Không", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // No NEUTRAL option is given, so that button stays GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }
}
