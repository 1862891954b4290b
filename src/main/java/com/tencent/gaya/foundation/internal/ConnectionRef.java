/*
 * Pairs an HTTP connection with its ClampedLevel owner through weak references, so holding this
 * object keeps neither of them alive. It also carries an atomic cancelled flag that any thread can
 * set and read.
 */
package com.tencent.gaya.foundation.internal;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectionRef {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final WeakReference<HttpURLConnection> connectionRef;

    public final WeakReference<ClampedLevel> ownerRef;

    public ConnectionRef(HttpURLConnection httpURLConnection, ClampedLevel clampedLevel) {
        this.connectionRef = new WeakReference<>(httpURLConnection);
        this.ownerRef = new WeakReference<>(clampedLevel);
    }
}
