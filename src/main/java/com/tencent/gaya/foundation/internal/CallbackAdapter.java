/*
 * Streams callback that sends a result to one of two static handlers and reinterprets its three
 * held objects according to mode. Mode 0 casts them to a string reference, a latch and a follow-up
 * callback and passes the result as a String to DuidProvider. Any other mode passes them with the
 * raw result to ResultCollector.collect.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.mapsdk.internal.ResultCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements Streams.Callback {
    public final int mode;
    public final Object target;
    public final Object sink;
    public final Object callback;

    public CallbackAdapter(Object target, Object sink, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.sink = sink;
        this.callback = callback;
    }

    @Override
    public final void callback(Object result) {
        switch (mode) {
            // A result that is not a String causes a ClassCastException here.
            case  0:
                /** cast the result to the expected type and complete awaiter */
                DuidProvider.setResultAndNotify((AtomicReference<String>) target, (CountDownLatch) sink, (Streams.Callback) callback, (String) result);
                break;
            default:
                /** hand the result to the collector together with its lists */
                ResultCollector.collect((ResultCollector) target, (List) sink, (ArrayList) callback, result);
                break;
        }
    }
}
