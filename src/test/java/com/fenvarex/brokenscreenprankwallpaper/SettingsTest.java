/*
 * Tests MainActivity's settings popup: that its four rows show, and what reset, rate us, privacy
 * policy and language each do. setUp starts the activity with no database address set and with the
 * wallpaper-clear flag reset. row opens the menu and clicks one row, and started takes the next
 * started activity off the queue. Between two uses of the menu a test idles for a second, because
 * a click soon after another is ignored.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fenvarex.brokenscreenprankwallpaper.languages.LanguageSelectorScreen;
import com.fenvarex.brokenscreenprankwallpaper.services.MyOverlayService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.ClearShadow.class)
public class SettingsTest {
    // Robolectric's clear() reaches a no-op service: record the call.
    @Implements(WallpaperManager.class)
    public static class ClearShadow extends ShadowWallpaperManager {
        /**
         * Static, so setUp resets it for each test.
         */
        static boolean cleared;

        @Implementation
        protected void clear(int which) {
            cleared = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        System.clearProperty("remotedb.url");
        ClearShadow.cleared = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the looper clock two seconds on, so the first menu click is not ignored as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // Opens the menu and clicks one of its rows.
    private void row(int id) {
        activity.findViewById(R.id.settings).performClick();
        activity.popupFlip.getContentView().findViewById(id).performClick();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsButtonShowsFourRows() {
        activity.findViewById(R.id.settings).performClick();
        assertTrue(activity.popupFlip.isShowing());
        View menu = activity.popupFlip.getContentView();
        for (int id : new int[] {R.id.reset, R.id.rateUs, R.id.privacyPolicy, R.id.languageHolder}) {
            // isShown needs the row and all its parents to be visible and attached to a window.
            assertTrue(menu.findViewById(id).isShown());
        }
    }

    @Test
    public void resetDialog() {
        row(R.id.reset);
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ClearShadow.cleared);

        ActivityManager.RunningServiceInfo overlay = new ActivityManager.RunningServiceInfo();
        overlay.service = new ComponentName(app, MyOverlayService.class);
        // Reports the overlay service as running, so reset has a service to stop.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(overlay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(R.id.reset);
        activity.dialog.findViewById(R.id.apply).performClick();
        // Reset stops the service by the component it found running.
        assertEquals(overlay.service, shadowOf(app).getNextStoppedService().getComponent());
        assertTrue(ClearShadow.cleared);
        assertEquals(app.getString(R.string.resetsuccess), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.dialog.isShowing());
    }

    @Test // market link first, the web store page when no app takes market links
    public void rateUs() {
        row(R.id.rateUs);
        String id = "details?id=" + app.getPackageName();
        assertEquals(Uri.parse("market://" + id), started().getData());
        Uri web = Uri.parse("https://play.google.com/store/apps/" + id);
        // Makes the web URL resolvable. checkActivities(true) then makes startActivity throw
        // ActivityNotFoundException for the market URL, which nothing resolves, so the screen must
        // fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        shadowOf(app).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(R.id.rateUs);
        assertEquals(web, started().getData());
    }

    @Test // and a second row click within a second is ignored
    public void privacyPolicyShowsText() {
        row(R.id.privacyPolicy);
        // Clicked right after the first row, so it falls within the repeat-click window.
        activity.popupFlip.getContentView().findViewById(R.id.languageHolder).performClick();
        Intent intent = started();
        // started pops the queue, so a null here shows that the language click started nothing.
        assertNull(started());
        assertEquals(PrivacyPolicy.class.getName(), intent.getComponent().getClassName());
        ArrayList<View> found = new ArrayList<>();
        Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get().getWindow().getDecorView()
                .findViewsWithText(found, app.getText(R.string.privacy_policy_text), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    @Test
    public void languageOpensSelector() {
        row(R.id.languageHolder);
        Intent intent = started();
        assertEquals(LanguageSelectorScreen.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; with 2 the selector shows its list even
        // when a choice is stored.
        assertEquals(2, intent.getIntExtra("from", 0));
    }
}
