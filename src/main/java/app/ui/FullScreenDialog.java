package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

/**
 * Dialog that fills the window and shows with immersive system UI flags.
 */
public final class FullScreenDialog extends Dialog {

    @Override
    public final void show() {
        // Kept unfocusable while showing so the immersive flags are applied before focus returns
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        window.setFlags(8, 8);
        super.show();
        Window window2 = getWindow();
        Intrinsics.checkNotNull(window2);
        View decorView = window2.getDecorView();
        // System UI flags are set only after super.show(), once the decor view is attached to a
        // shown window.
        decorView.setSystemUiVisibility(1798 | 4096);
        Window window3 = getWindow();
        Intrinsics.checkNotNull(window3);
        window3.clearFlags(8);
    }

    public FullScreenDialog(WallpaperPreviewScreen wallpaperPreviewScreen) {
        super(wallpaperPreviewScreen);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // -1 in both dimensions makes the dialog match the parent's width and height. This is
            // skipped when there is no window.
            window.setLayout(-1, -1);
        }
    }
}
