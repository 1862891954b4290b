/*
 * Runnable whose behaviour and whose two objects' meaning depend on mode, so one class can carry
 * several kinds of posted task. Mode 0 replaces a store's entries with the file-system map under
 * its write lock, then posts a follow-up to the main handler. Mode 1 runs a task and then removes
 * it from the executor's pendingTasks. Mode 2 passes a "resp.status:" string to the holder. Mode 3
 * dispatches a callback with a handler key. Any other mode applies a file overflow policy to a
 * FileStorage.
 */
package com.tencent.gaya.foundation.internal;

import androidx.activity.d_2;
import androidx.lifecycle.viewmodel.compose.c_2;

import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;

public final class DispatchRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final int mode;

    public DispatchRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode)  {
            case 0:{
                ComponentHolder self = (ComponentHolder) first;
                c_2 innerHolder = (c_2) second;

                SdkEnvironment registry = self.registry;
                Map<String, String> vars = registry.getFileSystem().toMap();

                // Replace the store's entries under its write lock
                ConcurrentStore apm = registry.getExecutors();
                // The write lock keeps readers from seeing the store between clear and putAll,
                // while it is empty or only partly filled.
                apm.lock.writeLock().lock();
                try {
                    apm.entries.clear();
                    apm.entries.putAll(vars);
                } finally {
                    apm.lock.writeLock().unlock();
                }

                // Posted only after the store is replaced and unlocked, so the follow-up runs on
                // the main looper after the update.
                registry.getNetwork().mainHandler.post(new d_2(innerHolder, 9));
            } break;
            case 1: {
                MainThreadJobExecutor exec = (MainThreadJobExecutor) first;
                Runnable run = (Runnable) second;
                // The task stays in pendingTasks while it runs; if run throws, the removal is
                // skipped.
                run.run();
                exec.pendingTasks.remove(run);
            } break;
            case 2: {
                c_2 holder = (c_2) first;
                ConfigData data = (ConfigData) second;
                holder.b(1, "resp.status:" + data.status);
            } break;
            case 3: {
                Streams.Callback callback = (Streams.Callback) first;
                HandlerKey key = (HandlerKey) second;
                StreamUtils.dispatch(callback, key);
            } break;
            default: {
                FileStorage self = (FileStorage) first;
                FileFinder.FileDescOverflowPolicy policy = (FileFinder.FileDescOverflowPolicy) second;
                FileStorage.applyPolicy(self, policy);
            } break;
        }
    }
}
