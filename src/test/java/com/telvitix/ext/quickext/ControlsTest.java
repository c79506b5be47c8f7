package com.telvitix.ext.quickext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitix.ext.quickext.controls.BottomNavigationViewBehavior;
import com.telvitix.ext.quickext.controls.TextViewJustify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    @Test
    public void createWrappedLineRules() {
        // One unit of width per character.
        Paint paint = new Paint() {
            @Override
            public float measureText(String text) {
                return text.length();
            }
        };
        // The words before the one that overflows, and the width left for stretching.
        assertArrayEquals(new Object[]{"aaa bbbb ", 2f}, TextViewJustify.createWrappedLine("aaa bbbb ccccc", paint, 1, 10));
        // A line that fits whole needs no stretching.
        assertArrayEquals(new Object[]{"aaa bbbb", Float.MIN_VALUE}, TextViewJustify.createWrappedLine("aaa bbbb", paint, 1, 10));
        // Every word fits but the whole line does not: the part is no longer than the line.
        assertArrayEquals(new Object[]{"ab cd", 0.5f}, TextViewJustify.createWrappedLine("ab cd", paint, 0, 4.5f));
    }

    /** Records the words drawn, and fails once far more are drawn than the text holds. */
    private static List<String> drawnWords(TextViewJustify view) {
        List<String> words = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.add(text);
                assertTrue("drawing does not end", words.size() < 100);
            }
        });
        return words;
    }

    @Test
    public void wrappedTextDrawsEachWordOnce() {
        // Legacy graphics measure one unit per character; 20 padding each side leaves 10 units.
        TextViewJustify view = new TextViewJustify(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 50, 300);
        // Leading spaces are not drawn, and the second line starts after the first line's words.
        view.setText("   aaaa bbbb cccc", true);
        assertEquals(Arrays.asList("aaaa", "bbbb", "cccc"), drawnWords(view));
        // A word wider than the view takes a line of its own.
        view.setText("wwwwwwwwwwww dd\nwwwwwwwwwwwww", true);
        assertEquals(Arrays.asList("wwwwwwwwwwww", "dd", "wwwwwwwwwwwww"), drawnWords(view));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cachedDrawingShowsTheNewText() {
        TextViewJustify view = new TextViewJustify(RuntimeEnvironment.getApplication());
        view.setDrawingCacheEnabled(true);
        view.layout(0, 0, 200, 100);
        view.setText("aaaa", true);
        Bitmap first = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(first));
        view.setText("bbbb cccc", true);
        Bitmap second = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(second));
        assertFalse(first.sameAs(second));
    }

    @Test
    public void bottomNavigationSlidesAwayOnDownwardScrollsAndBackOnUpwardOnes() {
        // The slide is animated, and animations run only in a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light);
        CoordinatorLayout parent = new CoordinatorLayout(context);
        BottomNavigationView navigation = new BottomNavigationView(context);
        parent.addView(navigation);
        activity.setContentView(parent);
        shadowOf(getMainLooper()).idle();
        BottomNavigationViewBehavior behavior = new BottomNavigationViewBehavior();
        behavior.onLayoutChild(parent, navigation, View.LAYOUT_DIRECTION_LTR);

        behavior.onNestedScroll(parent, navigation, parent, 0, 30, 0, 0, ViewCompat.TYPE_TOUCH);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(navigation.getHeight() > 0);
        assertEquals(navigation.getHeight(), navigation.getTranslationY(), 0f);
        behavior.onNestedScroll(parent, navigation, parent, 0, -30, 0, 0, ViewCompat.TYPE_TOUCH);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, navigation.getTranslationY(), 0f);

        assertTrue(behavior.onStartNestedScroll(parent, navigation, parent, parent, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        assertFalse(behavior.onStartNestedScroll(parent, navigation, parent, parent, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH));
    }
}
