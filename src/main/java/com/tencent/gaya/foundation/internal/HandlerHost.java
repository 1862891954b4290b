/*
 * Owns a started HandlerThread named "apollo-thread", with one Handler bound to its looper for
 * background work and another on the main looper. Both handlers are ready once the constructor
 * returns. quitThread stops the background looper after the messages already due have been
 * handled.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

// Background handler thread plus a handler on the main looper
public final class HandlerHost {
    HandlerThread thread = null;

    public Handler workHandler;
    public Handler mainHandler;

    private Handler getWorkHandler() {
        return workHandler;
    }

    private static HandlerThread getThread(HandlerHost host) {
        return host.thread;
    }

    public HandlerHost() {
        thread = new HandlerThread("apollo-thread");
        thread.start();
        workHandler = new Handler(thread.getLooper());

        // Build main thread handler
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    private void quitThread() {
        thread.quitSafely();
    }
}
