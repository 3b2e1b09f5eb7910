/*
 * Robolectric tests of the ad paths: the app-open ad on return to the foreground, a failed load,
 * an interstitial standing between a wallpaper tap and its preview, and the listener's mediation
 * mode. Each test drives the main looper with idle, which is when ad loads complete and shown ads
 * close. The tests read the managers' and helpers' public or static state directly.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.MediationListenerAdapter;
import com.google.android.gms.internal.ads.RemoteMediationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.AdHelper;
import app.ui.AppOpenAdLoadCallback;
import app.ui.WallpaperAdListener;
import models.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MyApplication app;

    @Before
    public void setUp() {
        // Both flags are static and may still hold a previous test's values, so they are reset
        // first.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        MyApplication.adShowing = false;
        AdHelper.interstitial = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Catches: first load not stored, no show on foreground, close not clearing/counting/reloading.
    @Test
    public void appOpenAdLoadsThenShowsOnForeground() {
        var manager = app.getAppOpenAdManager();
        var screen = Robolectric.buildActivity(PrivacyPolicy.class).create().start();
        // Starting the first activity takes the started count from 0 to 1; with no ad held, that
        // only starts a load.
        assertTrue(manager.isLoading);
        idle();
        var first = manager.ad;
        assertNotNull(first);
        assertFalse(manager.isLoading);
        // Stop and then start take the count to 0 and back to 1, the foreground return that shows
        // the held ad.
        screen.stop();
        long closed = AdHelper.adsClosed;
        screen.start();
        assertTrue(manager.isShowing);
        idle();
        assertFalse(manager.isShowing);
        assertEquals(closed + 1, AdHelper.adsClosed);
        assertNotNull(manager.ad);
        // Closing must trigger a fresh load, so a different ad object is held afterwards.
        assertNotSame(first, manager.ad);
    }

    // Catches: a failed load dropping the held ad or leaving isLoading stuck.
    @Test
    public void failedLoadKeepsAdAndEndsLoading() {
        var manager = app.getAppOpenAdManager();
        Robolectric.buildActivity(PrivacyPolicy.class).create().start();
        // The callback the manager registered with the app, fired by hand to simulate failures.
        var load = (AppOpenAdLoadCallback) app.getAdLoadCallback();
        load.onAdFailedToLoad(new LoadAdError("no fill"));
        assertNull(manager.ad);
        assertFalse(manager.isLoading);
        // Running the queued work may complete the real load; whatever is held then must survive
        // the second failure.
        idle();
        var held = manager.ad;
        load.onAdFailedToLoad(new LoadAdError("no fill"));
        assertSame(held, manager.ad);
    }

    // Catches: preview opened before the ad closes, lost extras, adShowing left set.
    @Test
    public void tapWithInterstitialOpensPreviewAfterAd() {
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(AdHelper.interstitial);
        activity.getAdapter().setItems(List.of(new WallpaperItem("w", "t")));
        // Lets the RecyclerView lay out, so row 0 has a view holder to click.
        idle();
        long closed = AdHelper.adsClosed;
        activity.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(MyApplication.adShowing);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closing the ad here is what lets the listener start the preview.
        idle();
        var next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperPreviewScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("w", next.getStringExtra("wallpaper"));
        assertEquals("t", next.getStringExtra("thumb"));
        assertFalse(MyApplication.adShowing);
        assertEquals(closed + 1, AdHelper.adsClosed);
    }

    // Catches: mode 2 not forwarding opened/closed to the remote listener.
    @Test
    public void mediationModeForwardsEvents() {
        List<String> calls = new ArrayList<>();
        // The two-argument form, with an ad adapter and a mediation listener, is the mode under
        // test.
        var listener = new WallpaperAdListener(new AbstractAdViewAdapter() {}, new MediationListenerAdapter(new RemoteMediationListener() {
            public void onAdClosed() { calls.add("closed"); }
            public void onAdOpened() { calls.add("opened"); }
        }));
        listener.onAdShowedFullScreenContent();
        listener.onAdDismissedFullScreenContent();
        assertEquals(List.of("opened", "closed"), calls);
    }
}
