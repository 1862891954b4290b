/*
 * Gives a corner size that ignores the bounds passed in and always returns the value fixed at
 * construction; two instances are equal when their values compare equal with ==, and the hash
 * comes from the boxed value.
 */
package app.savedstate.registry;

import android.graphics.RectF;

import java.util.Arrays;

public final class ConstantCornerSize implements CornerSize {
    public final float value;

    public ConstantCornerSize(float f) {
        this.value = f;
    }

    @Override // app.savedstate.registry.CornerSize
    public final float getCornerSize(RectF rectF) {
        return this.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return (object instanceof ConstantCornerSize) && this.value == ((ConstantCornerSize) object).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.value)});
    }
}
