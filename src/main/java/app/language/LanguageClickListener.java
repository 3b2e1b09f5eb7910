/*
 * Handles clicks on the language screen: action 0 goes back, and any other action saves a language
 * and opens MainActivity. With a selected language it applies that language's locale and stores
 * its display name, code and a chosen flag in private preferences; with none it stores English.
 * When the screen's launchSource is 2, MainActivity starts with flags that clear the existing
 * task; otherwise it is started plainly. In both cases the screen then finishes.
 */
package app.language;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.fenvarex.brokenscreenprankwallpaper.languages.LanguageSelectorScreen;

import storage.AppPreferences;

public final class LanguageClickListener implements View.OnClickListener {
    public final int action;
    public final LanguageSelectorScreen screen;

    public LanguageClickListener(LanguageSelectorScreen activity, int id) {
        this.action = id;
        this.screen = activity;
    }

    @Override
    public final void onClick(View view) {
        LanguageSelectorScreen screen = this.screen;
        switch (this.action) {
            case 0:
                screen.onBackPressed();
                return;
            default:
                Language selectedLang = screen.selectedLanguage;
                // The shared AppPreferences.preferences is assigned on every click, so the writes
                // below do not depend on it being set elsewhere.
                AppPreferences.preferences = screen.getSharedPreferences("MySharedPref123", Context.MODE_PRIVATE);
                if (selectedLang != null) {
                    LocaleHelper.setLocale(screen, screen.selectedLanguage.code);
                    // The key language_code holds the display name, while language_code_snip holds
                    // the language code.
                    AppPreferences.preferences.edit().putString("language_code", screen.selectedLanguage.displayName).apply();
                    AppPreferences.preferences.edit().putString("language_code_snip", screen.selectedLanguage.code).apply();
                    AppPreferences.preferences.edit().putBoolean("language_selected", true).apply();
        
                    Intent it;
                    if (screen.launchSource != 2) {
                        it = new Intent(screen, MainActivity.class);
                    } else {
                        it = new Intent(screen, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    screen.startActivity(it);
                    // Finishing after the start removes the selector, so back does not return to
                    // it.
                    screen.finish();
                } else {
                    // Nothing chosen: fall back to English
                    AppPreferences.preferences.edit().putBoolean("language_selected", true).apply();
                    // Only the code and chosen flag are written here; language_code is left as it
                    // was.
                    AppPreferences.preferences.edit().putString("language_code_snip", "en").apply();
                    LocaleHelper.setLocale(screen, "en");
        
                    Intent it;
                    if (screen.launchSource != 2) {
                        it = new Intent(screen, MainActivity.class);
                    } else {
                        it = new Intent(screen, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    screen.startActivity(it);
                    screen.finish();
                }
        }
    }
}
