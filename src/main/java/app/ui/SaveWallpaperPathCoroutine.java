package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import checks.NullChecks;
import common.TaskScope;
import continuations.TaskContinuation;
import functions.BinaryFunction;
import notices.Toasts;
import suspendtasks.SuspendTask;
import tasks.TaskHelpers;
import units.UnitValue;

import com.fenvarex.brokenscreenprankwallpaper.R;
import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;
import com.fenvarex.brokenscreenprankwallpaper.services.MyWallpaperService;

/**
 * Task that stores the saved wallpaper path and makes sure the wallpaper service is running.
 */
public final class SaveWallpaperPathCoroutine extends SuspendTask implements BinaryFunction {
    public final String finalPath;
    public final WallpaperPreviewScreen screen;

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new SaveWallpaperPathCoroutine(this.screen, this.finalPath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh task bound to the same screen and path, then runs it straight away.
        SaveWallpaperPathCoroutine saveWallpaperPathCoroutine = (SaveWallpaperPathCoroutine) create((TaskScope) obj, (TaskContinuation) obj2);
        UnitValue unit = UnitValue.VALUE;
        saveWallpaperPathCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskHelpers.throwOnFailure(obj);
        WallpaperPreviewScreen wallpaperPreviewScreen = this.screen;
        String str = this.finalPath;
        Context applicationContext = wallpaperPreviewScreen.getApplicationContext();
        NullChecks.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("VPN_APP", 0).edit();
        // The path is stored under imagepath in the same VPN_APP preferences as the overlay path.
        // apply() returns before the write reaches disk.
        edit.putString("imagepath", str);
        edit.apply();
        // Unlike the overlay flow, a service that is already running is left running, not
        // restarted.
        if (!this.screen.isServiceRunning(MyWallpaperService.class)) {
            this.screen.startService(new Intent(this.screen, MyWallpaperService.class));
        }
        // Only the dialog is dismissed, and the preview screen stays open.
        this.screen.getDialog().dismiss();
        Toasts.create(this.screen, this.screen.getResources().getString(R.string.wallpapersetsuccess)).show();
        return UnitValue.VALUE;
    }

    public SaveWallpaperPathCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, String str, TaskContinuation continuation) {
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.finalPath = str;
    }
}
