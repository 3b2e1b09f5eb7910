/*
 * Drives LanguageSelectorScreen through Robolectric and reads the outcome from three places: the
 * screen's views, the MySharedPref123 preferences file and the next activity it starts. start
 * launches the screen with a from extra and flushes the main looper. row and radio read a list row
 * and the resource its rightarrow image was loaded from. mainFlags checks that MainActivity was
 * started and that the screen is finishing. Preferences are wiped before each test so that a
 * choice stored by another test cannot make the screen skip its list.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarex.brokenscreenprankwallpaper.languages.LanguageSelectorScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref123", 0);

    @Before
    public void clear() {
        // commit writes synchronously, so the wipe is complete before the activity reads the file.
        prefs.edit().clear().commit();
    }

    private static LanguageSelectorScreen start(int from) {
        var intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectorScreen.class);
        var screen = Robolectric.buildActivity(LanguageSelectorScreen.class, intent.putExtra("from", from)).setup().get();
        // Runs tasks posted during setup, so the list rows exist before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(LanguageSelectorScreen screen, int i) {
        // Index among attached child views; it equals the adapter position only while the list is
        // unscrolled, as it is here.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static int radio(LanguageSelectorScreen screen, int i) {
        return shadowOf(((ImageView) row(screen, i).findViewById(R.id.rightarrow)).getDrawable()).getCreatedFromResId();
    }

    private static int mainFlags(LanguageSelectorScreen screen) {
        // Each call takes the next started intent off the queue, so a second call sees only later
        // starts.
        var next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return next.getFlags();
    }

    // English on, a tap moves the radio, done stores and applies French; a later start skips the list.
    @Test
    public void chooseLanguageThenLaterStartSkipsList() {
        var screen = start(0);
        assertEquals(R.drawable.rb_select, radio(screen, 0));
        assertEquals(R.drawable.rb_unselect, radio(screen, 2));
        row(screen, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.rb_unselect, radio(screen, 0));
        assertEquals(R.drawable.rb_select, radio(screen, 2));
        screen.findViewById(R.id.done).performClick();
        assertEquals("Français", prefs.getString("language_code", null));
        assertEquals("fr", prefs.getString("language_code_snip", null));
        assertTrue(prefs.getBoolean("language_selected", false));
        // Terminé shows that the screen's own resources now use the French locale.
        assertEquals("Terminé", screen.getString(R.string.done));
        assertEquals(0, mainFlags(screen));
        // Works only because the first done stored language_selected as true; mainFlags fails if
        // the new screen does not start MainActivity and finish.
        mainFlags(start(0));
    }

    @Test
    public void doneWithNothingChosenStoresEnglish() {
        var screen = start(0);
        screen.findViewById(R.id.done).performClick();
        assertEquals("en", prefs.getString("language_code_snip", null));
        assertTrue(prefs.getBoolean("language_selected", false));
        mainFlags(screen);
    }

    // From settings the list shows despite a stored choice; done clears the task.
    @Test
    public void fromSettingsDoneClearsTask() {
        // A stored choice that would make the screen skip its list when started with from 0.
        prefs.edit().putBoolean("language_selected", true).putString("language_code_snip", "de").commit();
        var screen = start(2);
        row(screen, 1).performClick();
        screen.findViewById(R.id.done).performClick();
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, mainFlags(screen));
    }

    @Test
    public void backClosesScreen() {
        var screen = start(0);
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
