// Stand-in for a renamed internal of Tencent's location SDK (its thread pool) that the decompiled
// app/location/ThreadPoolUtil.java use; only the called members.
package app.location;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {
    public TaskExecutor(int core, int max, long keepAlive, TimeUnit unit, ThreadFactory factory) {
        super(core, max, keepAlive, unit, new LinkedBlockingQueue<Runnable>(), factory);
    }
}
