/*
 * Find filter that matches a JobExecutor whose scene and type are both identical to the ones
 * given.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

public final class SceneTypeFilter extends Streams.FindFilter {

    public final JobWorker.Scene scene;
    public final JobWorker.Type type;

    public SceneTypeFilter(final JobWorker.Scene scene, final JobWorker.Type type) {
        this.scene = scene;
        this.type = type;
    }

    @Override
    public final boolean find(final Object target) {
        // Every target is cast to JobExecutor, so any other object throws ClassCastException.
        JobExecutor one = (JobExecutor) target;
        return one.getScene() == scene && one.getType() == type;
    }
}
