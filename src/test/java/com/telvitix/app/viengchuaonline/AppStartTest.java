/*
 * Starts whichever activity the manifest names as the launcher, not a fixed class, so the test
 * follows the manifest. It then checks that the Buddha list shows with three rows. Finally it
 * draws the whole window into a bitmap and saves it as a PNG.
 */
package com.telvitix.app.viengchuaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, as a launcher starts the app: the README's start command runs this test, which
 * writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherActivityShowsItsList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the launcher activity changes to one without listBuddha, findViewById returns null
        // and the test fails at the assertion that follows.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the create, start and resume steps, so the views are laid out and have a
        // size before they are drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView list = activity.findViewById(R.id.listBuddha);
        assertTrue(list.isShown());
        assertEquals(3, list.getCount());

        View decor = activity.getWindow().getDecorView();
        // The decor view's size comes from that layout, and NATIVE graphics mode makes draw put
        // real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
