package schedulers;

import coroutines.ExecutionContext;

import java.util.concurrent.Executor;

public final class SchedulerDispatcher implements ExecutionContext {
    public final Executor executor;

    public SchedulerDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void dispatch(Runnable block) {
        this.executor.execute(block);
    }
}
