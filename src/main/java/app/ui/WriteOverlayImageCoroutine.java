package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import common.TaskScope;
import continuations.TaskContinuation;
import functions.BinaryFunction;
import suspendtasks.SuspendTask;
import tasks.TaskHelpers;
import units.UnitValue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;

/**
 * Task that downloads the overlay image into the held dir and name and then saves its path
 * (wallpaperRefsCoroutine).
 */
public final class WriteOverlayImageCoroutine extends SuspendTask implements BinaryFunction {
    public final WallpaperPreviewScreen screen;
    public final Ref.ObjectRef dirRef;
    public final Ref.ObjectRef nameRef;

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new WriteOverlayImageCoroutine(this.screen, this.dirRef, this.nameRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WriteOverlayImageCoroutine writeOverlayImageCoroutine = (WriteOverlayImageCoroutine) create((TaskScope) obj, (TaskContinuation) obj2);
        UnitValue unit = UnitValue.VALUE;
        writeOverlayImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskHelpers.throwOnFailure(obj);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WallpaperRefsCoroutineKt.wallpaperRefsCoroutine(this.screen, (String) this.dirRef.element, (String) this.nameRef.element, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return UnitValue.VALUE;
    }

    public WriteOverlayImageCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, Ref.ObjectRef dirRef, Ref.ObjectRef nameRef, TaskContinuation continuation) {
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.dirRef = dirRef;
        this.nameRef = nameRef;
    }
}
