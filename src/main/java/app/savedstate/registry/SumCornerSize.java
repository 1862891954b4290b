/*
 * Gives a corner size equal to another corner size plus a fixed offset, clamped so it never drops
 * below zero; nested sums collapse into one offset over a size that is not itself a sum.
 */
package app.savedstate.registry;

import android.graphics.RectF;

import java.util.Arrays;

public final class SumCornerSize implements CornerSize {
    public final CornerSize inner;
    public final float offset;

    public SumCornerSize(float f, CornerSize cornerSize) {
        // Flatten nested sums into a single offset over the innermost size
        while (cornerSize instanceof SumCornerSize) {
            f += ((SumCornerSize) cornerSize).offset;
            cornerSize = ((SumCornerSize) cornerSize).inner;
        }
        this.inner = cornerSize;
        this.offset = f;
    }

    @Override // app.savedstate.registry.CornerSize
    public final float getCornerSize(RectF rectF) {
        // e.g. an inner size of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0.0f, this.inner.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SumCornerSize)) {
            return false;
        }
        SumCornerSize sumCornerSize = (SumCornerSize) object;
        return this.inner.equals(sumCornerSize.inner) && this.offset == sumCornerSize.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
