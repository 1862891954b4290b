// Stand-in for a renamed internal of Tencent's location SDK (its thread factory) that the decompiled
// app/location/ThreadPoolUtil.java use; only the called members.
package app.location;

import java.util.concurrent.ThreadFactory;

public final class TaskThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "TxLocThPool");
    }
}
