// Stand-in for a type of Tencent's "gaya" foundation API (the job component) that the decompiled com/tencent/gaya/foundation/internal/*.java implement and call; only the used members.
package com.tencent.gaya.foundation.api.comps.multitask;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.Component;
import java.util.concurrent.Callable;

public interface SDKJobs extends Component {
    JobWorker get(JobWorker.Type type);

    JobWorker get(JobWorker.Scene scene);

    Job<?> newJob(Runnable task);

    Job<?> newJob(Runnable task, Job.Listener listener);

    <V> Job<V> newJob(Callable<V> task);

    <V> Job<V> newJob(Callable<V> task, Job.Listener listener);

    <V> Job<V> newJob(Callable<V> task, V result);

    <V> Job<V> newJob(Callable<V> task, V result, Job.Listener listener);
}
