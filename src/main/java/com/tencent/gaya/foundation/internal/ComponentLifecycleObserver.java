/*
 * Lifecycle observer that forwards owner events to a LifecycleComponent2 and uses the state field
 * to drop repeated or out-of-order events. The state values are 1 created, 2 started, 3 resumed, 4
 * paused, 5 stopped and 6 destroyed. Destroy also unregisters the component's own lifecycle
 * delegate from its self owner.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

public final class ComponentLifecycleObserver implements LifecycleOwner.LifecycleObserver {

    public final LifecycleComponent2 component;

    public int state;

    public ComponentLifecycleObserver(LifecycleComponent2 component) {
        this.component = component;
    }

    @Override
    public final void performAttached(LifecycleOwner owner) {
        component.onAttached();
    }

    @Override
    public final void performCreate(LifecycleOwner owner, BizContext context) {
        if(state > 0) {
            return;
        }
        state = 1;
        component.onCreate(context);
    }

    @Override
    public final void performStart(LifecycleOwner owner) {
        // Starts from created or earlier, or again after stop (5); ignored while started, resumed,
        // paused or destroyed.
        if(state < 2 || state == 5) {
            state = 2;
            component.onStart();
        }
    }

    @Override
    public final void performResume(LifecycleOwner owner) {
        // Resumes from started or earlier, or again after pause (4); a stopped or destroyed
        // component is not resumed.
        if(state < 3 || state == 4) {
            state = 3;
            component.onResume();
        }
    }

    @Override
    public final void performPause(LifecycleOwner owner) {
        // Pauses from any state below 4, including one never started; ignored after pause, stop or
        // destroy.
        if(state >= 4) {
            return;
        }
        state = 4;
        component.onPause();
    }

    @Override
    public final void performStop(LifecycleOwner owner) {
        if(state >= 5) {
            return;
        }
        state = 5;
        component.onStop();
    }

    @Override
    public final void performDestroy(LifecycleOwner owner) {
        // Destroy runs at most once, from any earlier state.
        if(state >= 6) {
            return;
        }
        state = 6;
        component.onDestroy();
        LifecycleOwnerBase selfOwner = component.mSelfLifecycleOwner;
        if(selfOwner != null) {
            // remove self internal life-cycle delegate from self life-cycle owner
            selfOwner.unregisterObserver(component.mCompLifecycle);
        }
    }
}
