/*
 * Every screen extending this applies the saved language code before its context is attached, and
 * falls back to English when none is stored.
 */
package app.language;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the app's screens: each shows in the language chosen on the language screen.
 */
public class BaseActivity extends Activity {
    @Override
    protected void attachBaseContext(Context base) {
        LocaleHelper.setLocale(base, base.getSharedPreferences("MySharedPref123", Context.MODE_PRIVATE).getString("language_code_snip", "en"));
        super.attachBaseContext(base);
    }
}
