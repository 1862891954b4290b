// Stand-in for a renamed internal (a DisposableEffect result that does nothing) that the decompiled
// androidx/navigation/y_2.kt returns; only the called members.
package effects;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyDisposeResult implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
