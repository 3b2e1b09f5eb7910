package keys;

import common.CoroutineErrorHandler;

public final class HandlerKeys {
    public static final Object EXCEPTION_HANDLER = CoroutineErrorHandler.class;
}
