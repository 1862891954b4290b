// Stand-in for a renamed internal of accompanist-permissions (the DisposableEffect result that drops
// the stored launcher) that the decompiled androidx/navigation/y_2.kt returns; only the called members.
package activityresult;

import androidx.compose.runtime.DisposableEffectResult;

import permissions.PermissionsState;

public final class DisposeAction implements DisposableEffectResult {
    private final PermissionsState state;

    public DisposeAction(PermissionsState state, int kind) {
        this.state = state;
    }

    @Override
    public void dispose() {
        state.launcher = null;
    }
}
