/*
 * Static helpers that return the ordinal position of platform BlendMode constants, build a
 * BlendModeColorFilter, and set translation and clipping on a RenderNode. BlendMode and RenderNode
 * exist only from API 29, so callers must check the SDK level before calling any of these.
 */
package androidx.compose.ui.graphics;

public abstract class b_2 {

    /**
     * Every int getter here returns the constant's declaration index in the platform enum, so the
     * number follows the enum's order and is not a stable identifier.
     */
    public static int A() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int B() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int C() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int D() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }

    public static int a() {
        return android.graphics.BlendMode.MULTIPLY.ordinal();
    }

    /**
     * A new filter is built on each call, and color is a packed ARGB int as the platform
     * constructor expects.
     */
    public static android.graphics.BlendModeColorFilter f(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }

    public static void h() {

    }

    /**
     * Sets a draw-time vertical offset in pixels on the node, so the content does not have to be
     * recorded again.
     */
    public static void k(android.graphics.RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }

    public static void l(android.graphics.RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static int o() {
        return android.graphics.BlendMode.HUE.ordinal();
    }

    /**
     * Clipping to the outline only has an effect once the node has an outline set.
     */
    public static void q(android.graphics.RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static int r() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int s() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    public static int t() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static int u() {
        return android.graphics.BlendMode.XOR.ordinal();
    }

    public static int v() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    public static int w() {
        return android.graphics.BlendMode.SATURATION.ordinal();
    }

    public static int x() {
        return android.graphics.BlendMode.COLOR.ordinal();
    }

    public static int y() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }

    public static int z() {
        return android.graphics.BlendMode.DST.ordinal();
    }
}
