// Stand-in for a renamed internal of Material Components (the elevation overlay settings of a shape
// drawable) that the decompiled app/compat/CompatUtils.java use; only the called members.
package app.overlay;

public class ShapeAppearance {
    public boolean enabled;
}
