// Stand-in for a type of Tencent's "gaya" foundation API (a job run by a job worker) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and call; only the used members.
package com.tencent.gaya.foundation.api.comps.multitask.job;

import android.os.Looper;
import com.tencent.gaya.framework.tools.Streams;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface Job<V> extends Callable<V> {
    Future<V> postTo(JobWorker.Scene scene);

    Future<V> postTo(JobWorker.Type type);

    Future<V> postTo(JobWorker jobWorker);

    Job<V> subscribe(Streams.Callback<V> callback);

    Job<V> subscribe(Streams.Callback<V> callback, Looper looper);

    Job<V> finalCallback(Streams.Callback<V> callback, Looper looper);

    void cancel();

    Future<V> getFuture();

    boolean isCanceled();

    boolean isDebug();

    void setListener(Listener listener);

    V getResult();

    Runnable getTask();

    /** States of a job, in the order it goes through them. */
    enum State {
        Idle,
        Start,
        Running,
        Completed,
        Cancel
    }

    /** Told of each state a job reaches. */
    interface Listener {
        <V> void onState(Job<V> job, State state);
    }
}
