/*
 * Process-wide cache of color state lists, holding one SparseArray of entries per
 * resources-and-theme key. addToCache holds lock because HashMap and SparseArray are not
 * thread-safe.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.HashMap;

public final class ColorStateListCache {
    public static final Object lock = new Object();
    public static final HashMap<ColorCacheKey, SparseArray<ColorCacheEntry>> cache = new HashMap<>();
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    /**
     * Keeps the list with the configuration and theme it was made for, which a lookup checks.
     */
    public static void addToCache(ColorCacheKey key, int id, ColorStateList list, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<ColorCacheEntry> entries = cache.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                cache.put(key, entries);
            }
            // A repeated id replaces its entry. The configuration is copied so later changes to
            // the resources do not alter what was stored.
            entries.append(id, new ColorCacheEntry(list, new Configuration(key.resources.getConfiguration()), theme == null ? 0 : theme.hashCode()));
        }
    }
}
