// Stand-in for a type of Tencent's "gaya" SDK framework (base of the components that keep no per-business state) that the decompiled com/tencent/gaya/foundation/internal/*.java extend; only the used members, plain bodies.
package com.tencent.gaya.framework;

import android.content.Context;

public abstract class StatelessComponent implements LifecycleComponent {
    protected SDKContext mSDKContext;
    protected Context mContext;

    /** Keeps the context the component was created in. */
    public void onCreated(SDKContext context) {
        mSDKContext = context;
        mContext = context == null ? null : context.getContext();
    }

    public void onDestroyed() {
    }

    @Override
    public LifecycleOwner.LifecycleObserver getLifecycleObserver() {
        return null;
    }

    @Override
    public LifecycleOwner newLifecycleOwner() {
        return null;
    }

    @Override
    public void onBizContextChange(BizContext context) {
    }
}
