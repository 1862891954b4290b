// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a component driven step by step
// through its own lifecycle) that the decompiled ComponentLifecycleObserver forwards to; only the
// called members, plain bodies.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

public abstract class LifecycleComponent2 {
    /** The observer this component registered on its own owner. */
    public LifecycleOwner.LifecycleObserver mCompLifecycle;
    /** The component's own lifecycle owner, if it made one. */
    public LifecycleOwnerBase mSelfLifecycleOwner;

    public void onAttached() {
    }

    public void onCreate(BizContext context) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
