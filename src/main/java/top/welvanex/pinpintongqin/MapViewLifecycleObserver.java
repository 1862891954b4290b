/*
 * Stateless lifecycle observer that forwards every event, together with its source owner, to the
 * static LifecycleAwareMapViewManager.onLifecycleEvent.
 */
package top.welvanex.pinpintongqin;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 地图的生命周期观察者
 */
public final class MapViewLifecycleObserver implements LifecycleEventObserver {

    public MapViewLifecycleObserver() {
        super();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LifecycleAwareMapViewManager.onLifecycleEvent(source, event);
    }
}
