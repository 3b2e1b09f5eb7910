/*
 * The last step of applying an image as the live wallpaper. It writes the saved file path under
 * "imagepath" in the "VPN_APP" preferences and starts MyWallpaperService only if it is not already
 * running. It then dismisses the dialog and shows a success toast. Unlike the overlay flow, the
 * preview screen stays open and a running service is not restarted.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.fenvarex.brokenscreenprankwallpaper.R;
import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;
import com.fenvarex.brokenscreenprankwallpaper.services.MyWallpaperService;

public final class SaveWallpaperPathCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stored unchanged as the preference value. Nothing here checks that a file exists at this
     * path.
     */
    public final String finalPath;
    public final WallpaperPreviewScreen screen;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SaveWallpaperPathCoroutine(this.screen, this.finalPath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveWallpaperPathCoroutine saveWallpaperPathCoroutine = (SaveWallpaperPathCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveWallpaperPathCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context applicationContext = this.screen.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("VPN_APP", Context.MODE_PRIVATE).edit();
        edit.putString("imagepath", this.finalPath);
        // apply() updates the in-memory preferences at once, before the service start below.
        edit.apply();
        // A running service is left alone, so the new path reaches it only through the preferences
        // it reads.
        if (!this.screen.isServiceRunning(MyWallpaperService.class)) {
            this.screen.startService(new Intent(this.screen, MyWallpaperService.class));
        }
        // The dialog is dismissed, not discarded, so the screen can show it again.
        this.screen.getDialog().dismiss();
        Toast.makeText(this.screen, this.screen.getResources().getString(R.string.wallpapersetsuccess), Toast.LENGTH_SHORT).show();
        // Always returns Unit. Nothing is passed back to the code that launched it.
        return Unit.INSTANCE;
    }

    public SaveWallpaperPathCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, String finalPath, Continuation continuation) {
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.finalPath = finalPath;
    }
}
