/*
 * Takes the expected verses from CadaophatgiaoLoadData.LoadLines and compares them with what
 * CadaophatgiaoActivity shows. It checks the row count, the copy button, the padding under the
 * last row, and up.
 */
package com.telvitix.app.viengchuaonline.phatngon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvitix.app.viengchuaonline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CadaophatgiaoActivityTest {
    /**
     * The expected data comes from the loader rather than from fixed strings, so the tests follow
     * the verse data as it changes.
     */
    private final List<String> verses = CadaophatgiaoLoadData.LoadLines();
    private CadaophatgiaoActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CadaophatgiaoActivity.class).setup().get();
        list = activity.findViewById(R.id.listview);
    }

    private View row(int position) {
        // getView with no view to reuse builds a fresh row for any position, even one off screen,
        // with no scrolling.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheVerses() {
        // Idling lays out the rows, so getChildAt(0) has a row to read.
        shadowOf(getMainLooper()).idle();
        assertEquals(verses.size(), list.getCount());
        assertEquals(verses.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void copyPutsTheRowsVerseOnTheClipboard() {
        row(3).findViewById(R.id.btcopy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(verses.get(3), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text is a fixed literal.
        assertEquals("Đã copy xong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomPaddingShowsOnlyUnderTheLastRow() {
        assertEquals(View.VISIBLE, row(verses.size() - 1).findViewById(R.id.bottompadding).getVisibility());
        // The row before the last must exist, so at least two verses are needed.
        assertEquals(View.GONE, row(verses.size() - 2).findViewById(R.id.bottompadding).getVisibility());
    }

    @Test
    public void upFinishes() {
        assertTrue(activity.onSupportNavigateUp());
        // Unlike the zodiac screen, up here closes the activity.
        assertTrue(activity.isFinishing());
    }
}
