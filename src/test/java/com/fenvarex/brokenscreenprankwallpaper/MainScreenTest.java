/*
 * Runs MainActivity against a LoopbackServer that serves a two-entry JSON database; the app gets
 * the address through the remotedb.url system property. Loading happens off the main thread, so
 * each test polls with await until the list or the log shows the outcome. It then checks either
 * the rows and the preview intent, or that an HTTP error leaves the list empty and the activity
 * running.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import app.ui.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        // Entries a and b become positions 0 and 1, so the tap on position 1 expects w2 and t2.
        server.files.put("/db.json", ("{\"BROKEN_SCREEN\":{\"WALLPAPER\":{"
                + "\"a\":{\"wallpaper\":\"w1\",\"thumb\":\"t1\"},\"b\":{\"wallpaper\":\"w2\",\"thumb\":\"t2\"}}}}").getBytes());
        System.setProperty("remotedb.url", server.url("/db.json"));
        // A static field, so a value left by another test is reset here.
        MyApplication.adShowing = false;
    }

    @After
    public void tearDown() {
        server.close();
        // Cleared so later test classes in the same JVM do not reach this stopped server.
        System.clearProperty("remotedb.url");
    }

    // Idles the main looper until done holds, for at most ~5 s.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop does not fail on timeout; the assertions that follow it do.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more pass runs tasks posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Catches: rows not filled from the database, or a tap not opening the preview with the item's extras.
    @Test
    public void listsWallpapersAndTapOpensPreview() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Both rows are laid out as views, not only counted by the adapter.
        assertEquals(2, list.getChildCount());
        AdHelper.interstitial = null;
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperPreviewScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("w2", next.getStringExtra("wallpaper"));
        assertEquals("t2", next.getStringExtra("thumb"));
    }

    // Catches: an error answer treated as data or crashing the activity.
    @Test
    public void serverErrorLeavesListEmpty() throws Exception {
        server.status = 500;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !ShadowLog.getLogsForTag("TAG").isEmpty());
        assertEquals("onCancelled: java.io.IOException: HTTP 500", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals(0, activity.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}
