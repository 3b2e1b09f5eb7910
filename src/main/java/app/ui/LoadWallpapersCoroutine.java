/*
 * A coroutine body that subscribes MainActivity to the wallpaper list held in Firebase Realtime
 * Database. It runs once and attaches a MainActivityHolder as a value listener on the
 * BROKEN_SCREEN/WALLPAPER node. That listener then receives the node's data again on every change,
 * long after this coroutine has finished. The catch branch only logs under the tag "TAG" and still
 * returns Unit.
 */
package app.ui;

import android.util.Log;

import com.fenvarex.brokenscreenprankwallpaper.MainActivity;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;

public final class LoadWallpapersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each start gets a fresh instance bound to the same activity and the supplied
        // continuation.
        return new LoadWallpapersCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadWallpapersCoroutine loadWallpapersCoroutine = (LoadWallpapersCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it runs straight through and the result is always Unit.
        loadWallpapersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result passed in on resumption before any work is done.
        ResultKt.throwOnFailure(result);
        try {
            // Keeps the catch clause valid for the checked exception
            if (false) {
                throw (JSONException) null;
            }
            // The listener stays registered after this method returns and is not removed here.
            FirebaseDatabase.getInstance().getReference().child("BROKEN_SCREEN").child("WALLPAPER").addValueEventListener(new MainActivityHolder(this.activity));
            return Unit.INSTANCE;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "onPostExecute:3 " + e);
            return Unit.INSTANCE;
        }
    }

    public LoadWallpapersCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }
}
