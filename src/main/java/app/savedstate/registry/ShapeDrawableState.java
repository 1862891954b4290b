/*
 * Holds the drawing state that ShapeDrawable instances share: fill, stroke and tint colors, the
 * shape model and appearance, shadow, padding, alpha, scale and translation. newDrawable builds a
 * fresh ShapeDrawable around this very state object, and the copy constructor clones another state
 * field by field. Defaults are alpha 255, unit scale, no translation, SRC_IN tint mode and
 * FILL_AND_STROKE painting.
 */
package app.savedstate.registry;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shape.ShapeAppearance;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor;

    public ShapeAppearance appearance;
    public float cornerRadius;
    public Rect padding;
    public Paint.Style paintStyle;
    public int shadowColor;
    public int shadowRadius;

    public ShapeModel shape;

    public ColorStateList strokeColor;

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int alpha = 255;
    public float translationX = 0.0f;
    public float translationY = 0.0f;

    /**
     * cornerRadius starts at 0 and appearance at null; only the shape model comes from the caller.
     */
    public ShapeDrawableState(ShapeModel shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.shadowRadius = 0;
        this.shadowColor = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shape = shapeModel;
        this.appearance = null;
    }

    /**
     * Colors, shape and appearance are copied as shared references, while padding gets a new Rect
     * so changing one state's padding leaves the other untouched; a null padding stays null.
     */
    public ShapeDrawableState(ShapeDrawableState d) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.shadowRadius = 0;
        this.shadowColor = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shape = d.shape;
        this.appearance = d.appearance;
        this.cornerRadius = d.cornerRadius;
        this.fillColor = d.fillColor;
        this.strokeColor = d.strokeColor;
        this.tintMode = d.tintMode;
        this.tintList = d.tintList;
        this.alpha = d.alpha;
        this.scaleX = d.scaleX;
        this.shadowColor = d.shadowColor;
        this.scaleY = d.scaleY;
        this.translationX = d.translationX;
        this.translationY = d.translationY;
        this.shadowRadius = d.shadowRadius;
        this.paintStyle = d.paintStyle;
        if (d.padding != null) {
            this.padding = new Rect(d.padding);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(this);
        drawable.mutated = true;
        return drawable;
    }

    // Read and written by app/compat/CompatUtils.java; the decompiled copy lacks it.
    public float parentElevation;
}
