/*
 * The last step of applying an image as a screen overlay. Given the path of the saved file, it
 * restarts MyOverlayService around a preference write. Any running instance is stopped, the path
 * is stored under "overlayimage" in the "VPN_APP" preferences, and the service is started again,
 * as a foreground service from Android O. It then shows a success toast, dismisses the screen's
 * dialog and finishes the app's activities in the task.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import com.fenvarex.brokenscreenprankwallpaper.R;
import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;
import com.fenvarex.brokenscreenprankwallpaper.services.MyOverlayService;

public final class SaveOverlayImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A mutable holder for the path. Its element is read once, when the body runs, so that is the
     * value stored.
     */
    public final Ref.ObjectRef finalPath;
    public final WallpaperPreviewScreen screen;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SaveOverlayImageCoroutine(this.screen, this.finalPath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveOverlayImageCoroutine saveOverlayImageCoroutine = (SaveOverlayImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveOverlayImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The element is cast to String. Anything else in the holder throws ClassCastException
        // here, before the service is touched.
        String path = (String) this.finalPath.element;
        // Stopping first means the service starts afresh after the new path is written, instead of
        // carrying on with the old one.
        if (this.screen.isServiceRunning(MyOverlayService.class)) {
            this.screen.stopService(new Intent(this.screen, MyOverlayService.class));
        }
        Context applicationContext = this.screen.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("VPN_APP", Context.MODE_PRIVATE).edit();
        edit.putString("overlayimage", path);
        // apply() writes to disk in the background but updates the in-memory preferences at once.
        // The service started next therefore sees the new path through the same preferences.
        edit.apply();
        Intent intent = new Intent(this.screen, MyOverlayService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, ContextCompat starts it as a foreground service. Such a service has to
            // call startForeground shortly after it starts.
            ContextCompat.startForegroundService(this.screen, intent);
        } else {
            this.screen.startService(intent);
        }
        Toast.makeText(this.screen, this.screen.getResources().getString(R.string.wallpapersetsuccess), Toast.LENGTH_SHORT).show();
        // getDialog() is expected to hold the set-wallpaper dialog created by the preview screen's
        // click handler.
        this.screen.getDialog().dismiss();
        // finishAffinity closes this activity and those below it with the same affinity. The
        // overlay is left to the service.
        this.screen.finishAffinity();
        return Unit.INSTANCE;
    }

    public SaveOverlayImageCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, Ref.ObjectRef pathHolder, Continuation continuation) {
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.finalPath = pathHolder;
    }
}
