// Stand-in for a renamed internal of Material Components (CornerSize) that the decompiled
// app/savedstate/registry use; only the called members.
package app.savedstate.registry;

import android.graphics.RectF;

public interface CornerSize {
    float getCornerSize(RectF bounds);
}
