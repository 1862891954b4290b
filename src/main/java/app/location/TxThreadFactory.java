/*
 * Thread factory that names each thread with a fixed prefix plus its thread id. It records every
 * created thread in a shared set and drops finished threads each time a new one is made.
 */
package app.location;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadFactory;

/**
 * 线程工厂
 */
public final class TxThreadFactory implements ThreadFactory {

    public static final CopyOnWriteArraySet<Thread> threads = new CopyOnWriteArraySet<>();
    public final String namePrefix = "TxLocThPool-";

    @Override
    public Thread newThread(Runnable r) {
        final Thread newThread = new Thread(null, r, namePrefix, 0);
        newThread.setName(namePrefix + newThread.getId());
        /*
            记录新线程，并清除已结束的线程
         */
        final CopyOnWriteArraySet<Thread> threads = TxThreadFactory.threads;
        threads.add(newThread);
        // Size before pruning minus size after gives the number cleared for the log; the new
        // thread is kept because it has not started yet.
        final int currentThreadSize = threads.size();
        for (Thread thread : threads) {
            if (!thread.isAlive() && thread != newThread) {
                threads.remove(thread);
            }
        }
        final int lastThreadSize = threads.size();
        LocationSdk.log("ThreadPoolUtil", "create newThread: " + newThread.getName() +
                ", curThreadSetSize=" + lastThreadSize + ", add 1, clear " + (currentThreadSize - lastThreadSize));
        return newThread;
    }
}
