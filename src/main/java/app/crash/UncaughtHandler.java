/*
 * A coroutine exception handler that, on Android 8.0 and 8.1 only, forwards each exception to the
 * platform's uncaught-exception pre-handler, found by reflection on Thread. The lookup result is
 * cached in a volatile field, with the handler object itself marking that no lookup has run yet,
 * so later calls skip reflection. On other versions handleException does nothing.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this object until the pre-handler lookup ran, then the found method or null
    private volatile Object _preHandler = this;

    public UncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    public void handleException(CoroutineContext context, Throwable exception) {
        // Only Android 8.0 and 8.1 need the exception passed to the platform pre-handler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = this._preHandler;
            Method method = null;
            // Any value other than this means the lookup already ran; a cached null means no
            // usable method was found.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    Method candidate = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is accepted, since it is invoked with a null
                    // receiver.
                    if (Modifier.isPublic(candidate.getModifiers()) && Modifier.isStatic(candidate.getModifiers())) {
                        method = candidate;
                    }
                } catch (Throwable ignored) {
                }
                // Null is cached too, so an absent method is not looked up again; threads racing
                // here may each run the lookup, which only repeats the same work.
                this._preHandler = method;
            }
            Object result;
            try {
                result = method != null ? method.invoke(null) : null;
            } catch (ReflectiveOperationException e) {
                // A failure while invoking the found method is rethrown wrapped in a
                // RuntimeException.
                throw new RuntimeException(e);
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
