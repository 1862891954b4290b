// Stand-in for a renamed internal of androidx.savedstate (Recreator) that the decompiled
// androidx/navigation/z_2.kt registers on an owner's lifecycle; only the called members.
package lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import app.lifecycle.SavedStateOwner;

public final class SavedStateObserver implements LifecycleEventObserver {
    public SavedStateObserver(SavedStateOwner owner) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
