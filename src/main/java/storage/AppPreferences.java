/*
 * Static slot for one SharedPreferences instance; it is null until some code assigns it.
 */
package storage;

import android.content.SharedPreferences;

public final class AppPreferences {
    public static SharedPreferences preferences;
}
