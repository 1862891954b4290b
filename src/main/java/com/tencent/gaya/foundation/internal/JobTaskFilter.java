/*
 * Find filter that matches the job whose task is the very same Runnable instance, compared by
 * reference rather than by equals.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.framework.tools.Streams;

public final class JobTaskFilter extends Streams.FindFilter {

    public final Runnable runnable;

    public JobTaskFilter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final boolean find(Object item) {
        Job job = (Job)item;
        return job.getTask() == runnable;
    }
}
