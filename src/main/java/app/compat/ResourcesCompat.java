/*
 * Wraps permission and color lookups so callers get one result across platform levels.
 * checkSelfPermission checks against this process's own pid and uid, except that before API 33 the
 * notification permission is read from whether notifications are enabled. getColorStateList first
 * looks in a shared cache keyed by resources and theme, under that cache's lock. On a miss it
 * resolves the resource value, inflates non-color-int values from XML itself and caches them, and
 * otherwise falls back to the framework getters.
 */
package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import res.ColorCacheEntry;
import res.ColorCacheKey;
import res.ColorStateListApi23;
import res.ColorStateListCache;

public abstract class ResourcesCompat {
    public static final Object receiverLock = new Object();
    public static final Object fallbackLock = new Object();

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // A permission on API 33 and later, or any other permission on earlier versions, is
        // answered by Context.checkPermission for this process's pid and uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        }
        // Before API 33 the notification permission follows the notifications setting
        NotificationManagerCompat checker = NotificationManagerCompat.from(context);
        // So POST_NOTIFICATIONS before API 33 reports granted exactly when notifications are
        // enabled for the app.
        if (checker.areNotificationsEnabled()) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    public static int getColor(Context context, int id) {
        // From API 23 the lookup is delegated to ColorApi23; earlier versions use the theme-less
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ColorApi23.getColor(context, id);
        }
        return context.getResources().getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        ColorStateList colorStateList;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorCacheKey key = new ColorCacheKey(resources, theme);
        Object lock = ColorStateListCache.lock;
        // The read and any removal of a stale entry both happen under the cache's shared lock.
        synchronized (lock) {
            SparseArray entries = (SparseArray) ColorStateListCache.cache.get(key);
            if (entries != null && entries.size() > 0) {
                ColorCacheEntry entry = (ColorCacheEntry) entries.get(id);
                if (entry != null) {
                    // A cached entry is only valid for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration()) && ((theme == null && entry.themeHash == 0) || (theme != null && entry.themeHash == theme.hashCode()))) {
                        colorStateList = entry.value;
                    } else {
                        // A stale entry is removed so it is not matched again, and the lookup
                        // continues as a miss.
                        entries.remove(id);
                        colorStateList = null;
                    }
                } else {
                    colorStateList = null;
                }
            } else {
                colorStateList = null;
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        // One TypedValue is kept per thread and reused, so no new one is allocated on each call.
        ThreadLocal threadLocal = ColorStateListCache.typedValue;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // With resolveRefs true, references are followed so type describes the final value.
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;
        // Color ints skip XML inflation and go straight to the framework calls below.
        boolean isColorInt = type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT;
        if (!isColorInt) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList != null) {
            // Only results inflated here are cached; framework results below are returned without
            // caching.
            ColorStateListCache.addToCache(key, id, colorStateList, theme);
            return colorStateList;
        }
        // Reached for color ints and failed inflations; from API 23 the theme is passed along,
        // earlier versions ignore it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ColorStateListApi23.getColorStateList(resources, id, theme);
        }
        return resources.getColorStateList(id);
    }
}
