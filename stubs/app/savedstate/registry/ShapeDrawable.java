// Stand-in for a renamed internal of Material Components (MaterialShapeDrawable) that the decompiled
// app/compat/CompatUtils.java and app/savedstate/registry/ShapeDrawableState.java use; only the called
// members.
package app.savedstate.registry;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShapeDrawable extends Drawable {
    public ShapeDrawableState drawableState;
    public boolean mutated;

    public ShapeDrawable(ShapeDrawableState drawableState) {
        this.drawableState = drawableState;
    }

    /** Redraws the shadow for a new parent elevation. */
    public void updateElevation() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
        drawableState.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return drawableState;
    }
}
