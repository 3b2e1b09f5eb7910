package suspendtasks;

import continuations.TaskContinuation;
import refs.ArityLambda;

/**
 * A task body: create binds a fresh copy to its scope and completion, invokeSuspend runs it.
 */
public abstract class SuspendTask extends ArityLambda implements TaskContinuation {
    public final TaskContinuation completion;

    public SuspendTask(int arity, TaskContinuation completion) {
        super(arity);
        this.completion = completion;
    }

    public abstract TaskContinuation create(Object obj, TaskContinuation continuation);

    public abstract Object invokeSuspend(Object obj);
}
