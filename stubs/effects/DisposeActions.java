// Stand-in for a renamed internal of accompanist-permissions (a DisposableEffect result built from a
// state) that the decompiled androidx/navigation/y_2.kt returns; only the called members.
package effects;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

public final class DisposeActions implements DisposableEffectResult {
    public DisposeActions(int kind, State<?> state, DisposeTarget target) {
    }

    @Override
    public void dispose() {
    }
}
