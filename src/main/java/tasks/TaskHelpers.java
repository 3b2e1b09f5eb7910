package tasks;

import common.CoroutineErrorHandler;
import common.TaskScope;
import coroutines.ExecutionContext;
import functions.BinaryFunction;

import java.util.ServiceLoader;

import kotlin.ResultKt;

public final class TaskHelpers {
    public static TaskScope createScope(ExecutionContext context) {
        return new TaskScope(context);
    }

    /**
     * Runs block on the context's dispatcher and returns at once. Bit 1 of mask means the context
     * argument was left out, so the scope's context is used.
     */
    public static void launch(TaskScope scope, ExecutionContext context, BinaryFunction block, int mask) {
        ExecutionContext target = (mask & 1) != 0 ? scope.context : context;
        target.dispatch(() -> {
            try {
                block.invoke(scope, null);
            } catch (Throwable exception) {
                // A task that throws goes to each registered handler, then to the thread's own.
                for (CoroutineErrorHandler handler : ServiceLoader.load(CoroutineErrorHandler.class)) {
                    try {
                        handler.handleException(target, exception);
                    } catch (Exception e) {
                        exception.addSuppressed(e);
                    }
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
            }
        });
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
