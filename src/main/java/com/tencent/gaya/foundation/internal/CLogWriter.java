/*
 * Keeps an in-memory line buffer guarded by lock, and on first construction starts a background
 * HandlerThread named open_c_log whose looper drives a ProviderMessageHandler held in a static
 * field.
 */
package com.tencent.gaya.foundation.internal;

import android.os.HandlerThread;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CLogWriter {

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.CHINA);

    public CLogWriter() {
        // logHandler is static, so only the first instance creates the thread and handler, and
        // later instances reuse them.
        if (logHandler == null) {
            HandlerThread handlerThread = new HandlerThread("open_c_log");
            handlerThread.start();
            logHandler = new ProviderMessageHandler(this, handlerThread.getLooper(), 0);
        }
    }

    public static ProviderMessageHandler logHandler;
    public final Object lock = new Object();
    public final LinkedList queue = new LinkedList();
    public int bufferLimit = 3000;

    /**
     * The buffered lines as BuglyCrashListener reads them: the same list as queue.
     */
    @SuppressWarnings("unchecked")
    public final LinkedList<String> entries = queue;
}
