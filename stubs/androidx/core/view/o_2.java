// Stand-in for an R8-merged observer of androidx.core/savedstate (here the SavedStateRegistryController
// lifecycle observer) that the decompiled app/savedstate/SavedStateRegistryController.kt registers;
// only the called members.
package androidx.core.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class o_2 implements LifecycleEventObserver {
    public o_2(Object target, int kind) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
