// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the lifecycle owner of one SDK
// context) that the decompiled DelegateProxy and ComponentLifecycleObserver register observers on
// and dispatch through: each dispatch calls the matching perform step of every observer.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.LifecycleOwner;
import com.tencent.gaya.framework.SDKContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleOwnerBase implements LifecycleOwner {
    private final SDKContext context;
    private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public LifecycleOwnerBase(SDKContext context) {
        this.context = context;
    }

    @Override
    public void registerObserver(LifecycleObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
            observer.performAttached(this);
        }
    }

    @Override
    public void unregisterObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void dispatchOnCreate() {
        for (LifecycleObserver o : observers) {
            o.performCreate(this, context);
        }
    }

    @Override
    public void dispatchOnStart() {
        for (LifecycleObserver o : observers) {
            o.performStart(this);
        }
    }

    @Override
    public void dispatchOnResume() {
        for (LifecycleObserver o : observers) {
            o.performResume(this);
        }
    }

    @Override
    public void dispatchOnPause() {
        for (LifecycleObserver o : observers) {
            o.performPause(this);
        }
    }

    @Override
    public void dispatchOnStop() {
        for (LifecycleObserver o : observers) {
            o.performStop(this);
        }
    }

    @Override
    public void dispatchOnDestroy() {
        for (LifecycleObserver o : observers) {
            o.performDestroy(this);
        }
    }
}
