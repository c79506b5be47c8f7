/*
 * Opens ScriptureActivity and checks the list of two scripture titles and the pager page that a
 * tap shows. It also checks that back first returns to the list and then starts MainActivity while
 * this screen finishes.
 */
package com.telvitix.app.viengchuaonline.scripture;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvitix.app.viengchuaonline.MainActivity;
import com.telvitix.app.viengchuaonline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptureActivityTest {
    private ScriptureActivity activity;
    private ListView list;
    private ViewPager pager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ScriptureActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        list = activity.findViewById(R.id.listScripture);
        pager = activity.findViewById(R.id.detailScripture);
    }

    /**
     * Idling after the click lets the pager create its pages before the tests read them.
     */
    private void tap(int position) {
        list.performItemClick(list.getChildAt(position), position, 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsTheTitlesAndATapShowsThatScripture() {
        // Two rows, whose texts are compared with the titles one by one.
        assertEquals(2, list.getCount());
        assertEquals("Lời dạy về lòng từ", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Lời dạy về hiếu hạnh", ((TextView) list.getChildAt(1)).getText().toString());

        tap(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, pager.getVisibility());
        // When a page opens, the list goes INVISIBLE, not GONE, while back later sets the pager to
        // GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        // Page 1's fragment is found by a tag built from the pager id and the position.
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.detailScripture + ":1").getView();
        assertTrue(((TextView) page.findViewById(R.id.textContentScripture)).getText().toString().contains("Công ơn cha mẹ"));
    }

    @Test
    public void backReturnsToTheListThenToMainActivity() {
        tap(0);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        // Back also puts the action bar title back to the list's title.
        assertEquals(activity.getString(R.string.titleScriptureList), activity.getSupportActionBar().getTitle());

        activity.onBackPressed();
        // The second back starts MainActivity by an explicit intent instead of only closing this
        // screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This screen closes, so back and forth leaves no pile of screens.
        assertTrue(activity.isFinishing());
    }
}
