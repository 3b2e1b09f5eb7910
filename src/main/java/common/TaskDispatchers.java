package common;

import schedulers.SchedulerDispatcher;

import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;

public final class TaskDispatchers {
    // DEFAULT is sized by the cores, IO grows with the blocking work it is given.
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher(ForkJoinPool.commonPool());
    public static final SchedulerDispatcher IO = new SchedulerDispatcher(Executors.newCachedThreadPool());
}
