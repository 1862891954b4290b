// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (hands a value to a callback, on the
// key's handler when it has one) that the decompiled DispatchRunnable calls.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

public final class StreamUtils {
    private StreamUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void dispatch(final Streams.Callback callback, final HandlerKey key) {
        if (key.handler != null) {
            key.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(key.key);
                }
            });
        } else {
            callback.callback(key.key);
        }
    }
}
