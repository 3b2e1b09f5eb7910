/*
 * Groups cached lists by resources and theme in a HashMap. equals and hashCode use the same two
 * fields, so equal keys land in the same bucket.
 */
package res;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Cache key of the color state lists: equal for the same resources and theme.
 */
public final class ColorCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object obj) {
        // resources must be non-null on this side. theme may be null, and two null themes count as
        // equal.
        return obj instanceof ColorCacheKey && this.resources.equals(((ColorCacheKey) obj).resources) && Objects.equals(this.theme, ((ColorCacheKey) obj).theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
