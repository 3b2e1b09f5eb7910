/*
 * Reads a color through Context.getColor, which exists from API 23.
 */
package app.compat;

import android.content.Context;

final class ColorApi23 {
    static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
