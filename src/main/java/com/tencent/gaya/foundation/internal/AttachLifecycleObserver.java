/*
 * Lifecycle observer that passes only the attach and create events on to a BaseLifecycleComponent
 * and ignores start, resume, pause, stop and destroy. The state field guards create, so onCreate
 * reaches the component at most once per observer instance even if the owner delivers create
 * again.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

public final class AttachLifecycleObserver implements LifecycleOwner.LifecycleObserver {

    public final BaseLifecycleComponent component;

    /**
     * Starts at 0; the first performCreate sets it to 1, and this class writes no other value.
     */
    public int state;

    public AttachLifecycleObserver(BaseLifecycleComponent component) {
        this.component = component;
    }

    @Override
    public final void performAttached(LifecycleOwner owner) {
        component.onAttached();
    }

    @Override
    public final void performCreate(LifecycleOwner owner, BizContext context) {
        // Any positive state means create already ran, so repeated create events are dropped.
        if(state > 0) {
            return;
        }
        state = 1;
        component.onCreate(context);
    }

    @Override
    public final void performStart(LifecycleOwner owner) {
        // Do nothing
    }

    @Override
    public final void performResume(LifecycleOwner owner) {
        // Do nothing
    }

    @Override
    public final void performPause(LifecycleOwner owner) {
        // Do nothing
    }

    @Override
    public final void performStop(LifecycleOwner owner) {
        // Do nothing
    }

    @Override
    public final void performDestroy(LifecycleOwner owner) {
        // Do nothing
    }
}
