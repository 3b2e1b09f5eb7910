package coroutines;

/**
 * Where a task runs.
 */
public interface ExecutionContext {
    void dispatch(Runnable block);
}
