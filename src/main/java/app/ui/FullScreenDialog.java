/*
 * A dialog hosted by the wallpaper preview screen that fills the parent window and shows in
 * immersive mode, with the status and navigation bars hidden. onCreate sizes the window to match
 * its parent. show() sets the system UI flags while the window is marked unfocusable, then removes
 * that mark.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

public final class FullScreenDialog extends Dialog {

    @Override
    public final void show() {
        // Kept unfocusable while showing so the immersive flags are applied before focus returns
        Window window = getWindow();
        // Unlike onCreate, show() assumes a window exists and throws if getWindow() returns null.
        Intrinsics.checkNotNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        View decorView = window.getDecorView();
        // IMMERSIVE_STICKY lets the bars reappear briefly on an edge swipe and then hide again by
        // themselves. LAYOUT_STABLE and the LAYOUT flags keep the content laid out as if the bars
        // were absent.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Focus returns only after the flags are set. Clearing first would let the window take
        // focus with the bars still visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public FullScreenDialog(WallpaperPreviewScreen wallpaperPreviewScreen) {
        super(wallpaperPreviewScreen);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // The dialog matches the parent's width and height. This is skipped when there is no
            // window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
