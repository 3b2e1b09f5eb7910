/*
 * Runs the wallpaper-image job. invoke copies this lambda through create and runs invokeSuspend on
 * the copy at once. That call blocks inside runBlocking until wallpaperPathCoroutine returns and
 * then yields Unit, so the caller's coroutine never suspends. The screen, directory and name are
 * fixed when the object is built, and create passes the same three to each copy.
 */
package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Task that downloads the wallpaper into dir/name and then saves its path (wallpaperPathCoroutine).
 */
public final class WriteWallpaperImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperPreviewScreen screen;
    public final String dir;
    public final String name;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new WriteWallpaperImageCoroutine(this.screen, this.dir, this.name, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WriteWallpaperImageCoroutine writeWallpaperImageCoroutine = (WriteWallpaperImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        writeWallpaperImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Blocks this background thread until the download and the save on the main thread are done.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WallpaperPathCoroutineKt.wallpaperPathCoroutine(this.screen, this.dir, this.name, continuation));
        } catch (InterruptedException e) {
            // Puts back the interrupt flag cleared by the InterruptedException, so code later on
            // this thread can still react to it.
            Thread.currentThread().interrupt();
        }
        return Unit.INSTANCE;
    }

    public WriteWallpaperImageCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, String dir, String name, Continuation continuation) {
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.dir = dir;
        this.name = name;
    }
}
