package app.ui;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;

import common.TaskDispatchers;
import common.TaskScope;
import continuations.TaskContinuation;
import functions.BinaryFunction;
import maindispatch.MainContext;
import schedulers.SchedulerDispatcher;
import suspendtasks.SuspendTask;
import tasks.TaskHelpers;
import units.UnitValue;

/**
 * Task that launches LoadWallpapersCoroutine on the main dispatcher, inside the scope it was
 * created with.
 */
public final class StartWallpaperLoadCoroutine extends SuspendTask implements BinaryFunction {
    public final MainActivity activity;
    public Object scope;

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        StartWallpaperLoadCoroutine startWallpaperLoadCoroutine = new StartWallpaperLoadCoroutine(this.activity, continuation);
        // The scope is kept so invokeSuspend can launch the child task in it.
        startWallpaperLoadCoroutine.scope = obj;
        return startWallpaperLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartWallpaperLoadCoroutine startWallpaperLoadCoroutine = (StartWallpaperLoadCoroutine) create((TaskScope) obj, (TaskContinuation) obj2);
        UnitValue unit = UnitValue.VALUE;
        startWallpaperLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskHelpers.throwOnFailure(obj);
        TaskScope taskScope = (TaskScope) this.scope;
        SchedulerDispatcher dispatcher = TaskDispatchers.DEFAULT;
        // This task does not wait for the launched task; it returns unit straight away.
        TaskHelpers.launch(taskScope, MainContext.DISPATCHER, new LoadWallpapersCoroutine(this.activity, null), 2);
        return UnitValue.VALUE;
    }

    public StartWallpaperLoadCoroutine(MainActivity mainActivity, TaskContinuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }
}
