package common;

import coroutines.ExecutionContext;

import java.lang.reflect.InvocationTargetException;

/**
 * Gets the exception of a task that threw; implementations are listed in META-INF/services.
 */
public interface CoroutineErrorHandler {
    void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
