package maindispatch;

import android.os.Handler;
import android.os.Looper;

import schedulers.SchedulerDispatcher;

public final class MainContext {
    // Runs each task on the main looper.
    public static final SchedulerDispatcher DISPATCHER = new SchedulerDispatcher(block -> new Handler(Looper.getMainLooper()).post(block));
}
