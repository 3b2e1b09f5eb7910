package continuations;

/**
 * The completion a task is built with.
 */
public interface TaskContinuation {
}
