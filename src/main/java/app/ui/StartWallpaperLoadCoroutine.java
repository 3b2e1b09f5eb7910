/*
 * An outer coroutine that moves the wallpaper load onto the main thread. create() captures the
 * scope this coroutine is launched in. invokeSuspend then launches a LoadWallpapersCoroutine in
 * that same scope on Dispatchers.Main. As a result, the Firebase listener is attached from the
 * main thread, and the child job belongs to the caller's scope.
 */
package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class StartWallpaperLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * Holds the CoroutineScope receiver. It is set by create() and read once in invokeSuspend.
     */
    public Object scope;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        StartWallpaperLoadCoroutine startWallpaperLoadCoroutine = new StartWallpaperLoadCoroutine(this.activity, continuation);
        // invokeSuspend casts this field back to CoroutineScope, so it has to be set before the
        // body runs.
        startWallpaperLoadCoroutine.scope = scope;
        return startWallpaperLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartWallpaperLoadCoroutine startWallpaperLoadCoroutine = (StartWallpaperLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        startWallpaperLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // launch returns at once. The child runs later on the main thread, and this body does not
        // wait for it or see its result.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadWallpapersCoroutine(this.activity, null));
        // Returns before the child has attached any listener.
        return Unit.INSTANCE;
    }

    public StartWallpaperLoadCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }
}
