// Stand-in for a renamed internal of Material Components (ElevationOverlayProvider, held by
// MaterialShapeDrawableState) that the decompiled app/savedstate/registry/ShapeDrawableState.java use; only
// the called members.
package shape;

public class ShapeAppearance extends app.overlay.ShapeAppearance {
}
