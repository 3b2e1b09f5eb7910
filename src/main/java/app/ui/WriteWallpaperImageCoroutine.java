package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import common.TaskScope;
import continuations.TaskContinuation;
import functions.BinaryFunction;
import suspendtasks.SuspendTask;
import tasks.TaskHelpers;
import units.UnitValue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Task that downloads the wallpaper into dir/name and then saves its path (wallpaperPathCoroutine).
 */
public final class WriteWallpaperImageCoroutine extends SuspendTask implements BinaryFunction {
    public final WallpaperPreviewScreen screen;
    public final String dir;
    public final String name;

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new WriteWallpaperImageCoroutine(this.screen, this.dir, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WriteWallpaperImageCoroutine writeWallpaperImageCoroutine = (WriteWallpaperImageCoroutine) create((TaskScope) obj, (TaskContinuation) obj2);
        UnitValue unit = UnitValue.VALUE;
        writeWallpaperImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskHelpers.throwOnFailure(obj);
        // Blocks this background thread until the download and the save on the main thread are done.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WallpaperPathCoroutineKt.wallpaperPathCoroutine(this.screen, this.dir, this.name, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return UnitValue.VALUE;
    }

    public WriteWallpaperImageCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, String dir, String name, TaskContinuation continuation) {
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.dir = dir;
        this.name = name;
    }
}
