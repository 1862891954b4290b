// Stand-in for a renamed internal of Material Components (ShapeAppearanceModel) that the decompiled
// app/savedstate/registry/ShapeDrawableState.java use; only the called members.
package app.savedstate.registry;

public class ShapeModel {
}
