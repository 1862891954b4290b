// Stand-in for a renamed internal of Material Components (its R.styleable.TextAppearance arrays) that the
// decompiled app/text/font/TextAppearance.java use; only the called members.
package styles;

public final class TextAppearanceAttrs {
    /** The attributes at the indices TextAppearance reads (0 textSize ... 14 textAllCaps). */
    public static final int[] textAppearance = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily,
            android.R.attr.textFontWeight, android.R.attr.fontFamily, android.R.attr.fontFeatureSettings,
            android.R.attr.textAllCaps};
    public static final int[] letterSpacing = {android.R.attr.letterSpacing};
}
