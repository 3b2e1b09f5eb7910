package app.ui;

import android.util.Log;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;

import common.TaskScope;
import continuations.TaskContinuation;
import functions.BinaryFunction;
import remotedb.RemoteDatabase;
import suspendtasks.SuspendTask;
import tasks.TaskHelpers;
import units.UnitValue;

import org.json.JSONException;

/**
 * Task that registers a value listener for the activity on the BROKEN_SCREEN/WALLPAPER path of the
 * remote database.
 */
public final class LoadWallpapersCoroutine extends SuspendTask implements BinaryFunction {
    public final MainActivity activity;

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        // Each run gets a fresh instance bound to the same activity. The scope argument is not
        // kept.
        return new LoadWallpapersCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadWallpapersCoroutine loadWallpapersCoroutine = (LoadWallpapersCoroutine) create((TaskScope) obj, (TaskContinuation) obj2);
        UnitValue unit = UnitValue.VALUE;
        loadWallpapersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskHelpers.throwOnFailure(obj);
        try {
            // Keeps the catch clause valid for the checked exception
            if (false) {
                throw (JSONException) null;
            }
            // Returns unit right after registering. Wallpaper data is never returned from this
            // task.
            RemoteDatabase.getInstance().getReference().child("BROKEN_SCREEN").child("WALLPAPER").addValueListener(new MainActivityHolder(this.activity));
            return UnitValue.VALUE;
        } catch (JSONException e) {
            e.printStackTrace();
            // Failures are logged under tag TAG, and the task still completes with unit.
            String str = "onPostExecute:3 " + e;
            Log.e("TAG", str);
            return UnitValue.VALUE;
        }
    }

    public LoadWallpapersCoroutine(MainActivity mainActivity, TaskContinuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }
}
