/*
 * Reads a themed ColorStateList through the Resources overload that takes a Theme, present from
 * API 23.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ColorStateListApi23 {
    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
