package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.LifecycleOwner;

/**
 * Component base that supplies its own lifecycle observer.
 */
public abstract class BaseLifecycleComponent extends BaseBizComponent {

    /**
     * One observer per instance, bound to this component at construction.
     */
    final AttachLifecycleObserver mCompLifecycle = new AttachLifecycleObserver(this);

    @Override
    public final LifecycleOwner.LifecycleObserver getLifecycleObserver() {
        return mCompLifecycle;
    }

    /**
     * Called by the observer when the component is attached to a lifecycle owner.
     */
    public void onAttached() {
    }

    /**
     * Called by the observer on the first create only.
     */
    public void onCreate(com.tencent.gaya.framework.BizContext context) {
    }
}
