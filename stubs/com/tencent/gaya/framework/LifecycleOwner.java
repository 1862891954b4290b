// Stand-in for a type of Tencent's "gaya" SDK framework (an owner that drives the lifecycle of its observers) that the decompiled com/tencent/gaya/foundation/internal/*.java call and implement; only the called members.
package com.tencent.gaya.framework;

public interface LifecycleOwner {
    void registerObserver(LifecycleObserver observer);

    void unregisterObserver(LifecycleObserver observer);

    void dispatchOnCreate();

    void dispatchOnStart();

    void dispatchOnResume();

    void dispatchOnPause();

    void dispatchOnStop();

    void dispatchOnDestroy();

    /** Receives each lifecycle step of its owner. */
    interface LifecycleObserver {
        void performAttached(LifecycleOwner owner);

        void performCreate(LifecycleOwner owner, BizContext context);

        void performStart(LifecycleOwner owner);

        void performResume(LifecycleOwner owner);

        void performPause(LifecycleOwner owner);

        void performStop(LifecycleOwner owner);

        void performDestroy(LifecycleOwner owner);
    }
}
