// Stand-in for a renamed internal (≈ androidx.core ColorUtils.setAlphaComponent) that the decompiled
// shadow/ShadowPainter.java uses; only the member it calls.
package colors;

public final class ColorAlpha {
    private ColorAlpha() {
    }

    /** The colour with its alpha byte replaced by alpha (0–255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
