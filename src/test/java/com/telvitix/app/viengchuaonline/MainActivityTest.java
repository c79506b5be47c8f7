/*
 * Drives MainActivity under Robolectric. Each raw sound is registered as a playable source before
 * the activity exists. The tests then check the rows, a tap that opens a page with its music, back
 * from the page and from the list, and the extras of the credit screen.
 */
package com.telvitix.app.viengchuaonline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvitix.app.viengchuaonline.global.Global;
import com.telvitix.ext.quickext.activities.CreditActivity;
import com.telvitix.ext.quickext.controls.ExitDialog;
import com.telvitix.ext.quickext.env.Var;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer plays only the sources that a test describes.
        String source = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        // One entry for each of the three sounds. The source is an android.resource URI that ends
        // in the numeric resource id. MediaInfo(1000, 0) gives each sound a duration of 1000 ms
        // and no preparation delay.
        for (int music : new int[]{R.raw.buddha_adida, R.raw.buddha_thichca, R.raw.buddha_quanam}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source + music), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted on the main looper so the list has laid out its rows before
        // getChildAt reads them.
        shadowOf(getMainLooper()).idle();
        list = activity.findViewById(R.id.listBuddha);
    }

    @Test
    public void listsTheBuddhasFromTheDataFile() {
        List<String> names = new ArrayList<>();
        // getChildCount counts only the rows laid out, and all three fit on screen here.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textBuddhaList)).getText().toString());
        }
        assertEquals(Arrays.asList("Phật A Di Đà", "Phật Thích Ca Mâu Ni", "Quán Thế Âm Bồ Tát"), names);
    }

    @Test
    public void aTappedRowOpensItsPageWithItsMusicAndBackStopsIt() {
        // Position 1 is the second row, so the page and the sound checked below must be the second
        // Buddha's.
        list.performItemClick(list.getChildAt(1), 1, 0);
        shadowOf(getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.detailBuddha);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        // Page 1's fragment is found by a tag built from the pager id and the position.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.detailBuddha + ":1").getView();
        assertEquals("Phật Thích Ca Mâu Ni", ((TextView) page.findViewById(R.id.textDetailBuddha)).getText().toString());
        // The resumed page stores its player in Global.mediaPlayer, so this is the player of the
        // page on screen.
        MediaPlayer player = Global.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(R.raw.buddha_thichca, shadowOf(player).getSourceResId());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        // The page's onPause releases its player and clears the global, because the global still
        // pointed to that same player.
        assertNull(Global.mediaPlayer);
        // END is the state a player reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void backOnTheListShowsExitDialog() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void creditMenuItemStartsCreditActivityWithTextAndVersion() {
        shadowOf(activity).clickMenuItem(R.id.menuCredit);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.credit_text), intent.getCharSequenceExtra(Var.CREDIT_ACTIVITY_FULL_CREDIT_KEY).toString());
        // "1.0" is the versionName of the build under test, read through the package manager.
        assertEquals("1.0", intent.getStringExtra(Var.CREDIT_ACTIVITY_VERSION_KEY));
    }
}
