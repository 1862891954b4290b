/*
 * Dynamic-proxy handler that forwards every call on the proxy to the same method on the wrapped
 * ServiceClient, with the same arguments.
 */
package com.tencent.gaya.foundation.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ServiceInvocationHandler implements InvocationHandler {

    public final ServiceClient client;

    public ServiceInvocationHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        try {
            return method.invoke(client, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // A reflective failure, including one thrown by the target, is printed and passed on
            // to the caller of the proxy.
            e.printStackTrace();
            // The cause is unwrapped, so the proxy's caller sees the target's own exception rather
            // than the reflective wrapper.
            ServiceInvocationHandler.<RuntimeException>rethrow(
                    e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e);
        }
        // Reached only if rethrow returns, which it never does.
        return null;
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it; the unchecked cast lets callers
     * pick RuntimeException as T, so no throws clause is needed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
