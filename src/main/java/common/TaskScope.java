package common;

import coroutines.ExecutionContext;

/**
 * A scope and the context its launches use by default.
 */
public final class TaskScope {
    public final ExecutionContext context;

    public TaskScope(ExecutionContext context) {
        this.context = context;
    }
}
