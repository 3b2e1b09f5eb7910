/*
 * What ColorStateListCache keeps per resource id: the list plus a configuration copy and a theme
 * hash, which is 0 when there was no theme.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

public final class ColorCacheEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final int themeHash;

    public ColorCacheEntry(ColorStateList value, Configuration configuration, int themeHash) {
        this.value = value;
        this.configuration = configuration;
        this.themeHash = themeHash;
    }
}
