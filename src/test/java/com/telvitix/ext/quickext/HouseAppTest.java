/*
 * Tests the in-house app list: HouseApp holds a built-in list of six apps that HouseAppActivity
 * shows in a RecyclerView, and fetchList can replace that list with JSON loaded from HouseApp's
 * link. HouseApp is a shared singleton, so tests that change its link or download flag rely on
 * tearDown to restore them. Fetches go to a local HttpServer or to a port that was just closed.
 * The result arrives through the main looper, so fetch idles that looper while it polls
 * getDownloadOk. getList drops the entry whose bundle_id equals the package it is given.
 */
package com.telvitix.ext.quickext;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.telvitix.ext.quickext.activities.HouseAppActivity;
import com.telvitix.ext.quickext.models.AppReference;
import com.telvitix.ext.quickext.utils.HouseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseAppTest {
    /**
     * Read once at class load, before any test changes it, so that tearDown can put the original
     * link back.
     */
    private static final String LINK = HouseApp.INSTANCE.getLink();
    private final String packageName = RuntimeEnvironment.getApplication().getPackageName();
    private HttpServer server;

    @After
    public void tearDown() {
        HouseApp.INSTANCE.setLink(LINK);
        // Cleared so the next test's polling loop waits for its own download instead of ending at
        // once on a flag left set.
        HouseApp.INSTANCE.setDownloadOk(false);
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The boolean becomes the toolbar extra; passing false makes the activity hide its top view.
     */
    private HouseAppActivity start(boolean showToolbar) {
        // Android starts the manifest's providers before the app; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseAppActivity.class)
                .putExtra(HouseAppActivity.SHOW_HOUSE_APP_TOOLBAR_KEY, showToolbar);
        HouseAppActivity activity = Robolectric.buildActivity(HouseAppActivity.class, intent).setup().get();
        // Runs the tasks posted to the main looper during setup, so the list is filled before it
        // is counted.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Waits, bounded, for Ion's callback, which arrives through the main looper. */
    private void fetch(String link) throws InterruptedException {
        HouseApp.INSTANCE.setLink(link);
        HouseApp.INSTANCE.fetchList(RuntimeEnvironment.getApplication(), packageName);
        // Polls at most 100 times at 50 ms, about five seconds; on timeout it returns quietly and
        // the assertions that follow decide the result.
        for (int i = 0; i < 100 && !HouseApp.INSTANCE.getDownloadOk(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheBuiltInAppsAndATapOpensThatAppsStorePage() {
        HouseAppActivity activity = start(true);
        RecyclerView list = activity.findViewById(R.id.list_app);
        // Six is the size of the built-in list, as seen before any fetch.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topView).getVisibility());

        // Child 1 is the second row; its store link is compared with a fixed package from the
        // built-in list.
        list.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.telvitix.app.xinxambachuaxu"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void toolbarKeyFalseHidesTheTopView() {
        assertEquals(View.GONE, start(false).findViewById(R.id.topView).getVisibility());
    }

    @Test
    public void fetchListReplacesTheListLessTheOwnPackage() throws Exception {
        byte[] json = ("[{\"bundle_id\":\"" + packageName + "\",\"name\":\"Own\",\"desc\":\"\",\"image_link\":\"\"},"
                + "{\"bundle_id\":\"org.example.other\",\"name\":\"Other\",\"desc\":\"\",\"image_link\":\"\"}]").getBytes(UTF_8);
        // Port 0 lets the system choose a free port; the chosen port is read back from getAddress
        // when building the link.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is given up front from the byte array, so the body is sent with a fixed
            // length and not chunked.
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/list.json");

        List<AppReference> list = HouseApp.INSTANCE.getList(packageName);
        // The served JSON has two entries; the one carrying this app's own package is dropped,
        // which leaves one.
        assertEquals(1, list.size());
        assertEquals("org.example.other", list.get(0).getBundle_id());
    }

    @Test
    public void aFailedFetchLeavesTheBuiltInList() throws Exception {
        int closedPort;
        // Binding to port 0 and then closing the socket gives a port that was just free, so the
        // fetch meets a refused connection and downloadOk stays false.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        fetch("http://127.0.0.1:" + closedPort + "/list.json");
        assertFalse(HouseApp.INSTANCE.getDownloadOk());
        assertEquals(6, HouseApp.INSTANCE.getList(packageName).size());
    }

    @Test
    public void malformedJsonGivesAnEmptyList() {
        // A truncated JSON array must give an empty list and not throw.
        assertTrue(HouseApp.INSTANCE.getListPrivate("[{\"bundle_id\": ", packageName).isEmpty());
    }
}
