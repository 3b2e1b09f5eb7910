/*
 * Caches the screen size in static fields for setSize, which scales design sizes to it. initScreen
 * or loadScreenSize must run first, or every scaled size is 0.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    public static int screenWidth;
    public static int screenHeight;

    public static <T extends View> T findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void loadScreenSize(Activity activity) {
        initScreen(activity);
    }

    /**
     * Sizes are given for a 1080 x 1920 design and scaled to the screen.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Example: a width of 540 on a 720-pixel screen gives 540 * 720 / 1080 = 360, and integer
        // division drops any remainder. The view must already have layout params.
        params.width = width * screenWidth / 1080;
        params.height = height * screenHeight / 1920;
        view.setLayoutParams(params);
    }
}
