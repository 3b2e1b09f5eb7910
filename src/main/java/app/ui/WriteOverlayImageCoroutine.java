/*
 * Runs the overlay-image job from a coroutine. invoke builds a fresh copy through create and
 * drives it straight to the end, and invokeSuspend blocks its thread inside runBlocking until
 * wallpaperRefsCoroutine returns. The directory and file name sit in Ref.ObjectRef boxes and are
 * read only when the job runs, so values placed in them after construction are the ones used. The
 * job never suspends and always finishes with Unit.
 */
package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.WallpaperPreviewScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Task that downloads the overlay image into the held dir and name and then saves its path
 * (wallpaperRefsCoroutine).
 */
public final class WriteOverlayImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperPreviewScreen screen;
    public final Ref.ObjectRef dirRef;
    public final Ref.ObjectRef nameRef;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new WriteOverlayImageCoroutine(this.screen, this.dirRef, this.nameRef, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WriteOverlayImageCoroutine writeOverlayImageCoroutine = (WriteOverlayImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        writeOverlayImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine machinery passed in a failure instead of a value.
        ResultKt.throwOnFailure(result);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> WallpaperRefsCoroutineKt.wallpaperRefsCoroutine(this.screen, (String) this.dirRef.element, (String) this.nameRef.element, continuation));
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the InterruptedException cleared, so the thread's
            // owner still sees the interruption.
            Thread.currentThread().interrupt();
        }
        return Unit.INSTANCE;
    }

    public WriteOverlayImageCoroutine(WallpaperPreviewScreen wallpaperPreviewScreen, Ref.ObjectRef dirRef, Ref.ObjectRef nameRef, Continuation continuation) {
        // Arity 2 matches Function2, the shape of a coroutine block that takes a scope and a
        // continuation.
        super(2, continuation);
        this.screen = wallpaperPreviewScreen;
        this.dirRef = dirRef;
        this.nameRef = nameRef;
    }
}
