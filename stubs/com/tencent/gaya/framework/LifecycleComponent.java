// Stand-in for a type of Tencent's "gaya" SDK framework (a component with a lifecycle) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework;

public interface LifecycleComponent extends Component {
    LifecycleOwner.LifecycleObserver getLifecycleObserver();

    LifecycleOwner newLifecycleOwner();

    void onBizContextChange(BizContext context);
}
