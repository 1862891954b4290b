// Stand-in for a renamed internal of Material Components (CutCornerTreatment) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.savedstate.registry;

import app.compat.CornerShape;

public class CutCorner extends CornerShape {
}
