package coroutines;

/**
 * An element of a task's context, found by its key.
 */
public abstract class ContextElementBase {
    public final Object key;

    public ContextElementBase(Object key) {
        this.key = key;
    }
}
