// Stand-in for a renamed internal of Material Components (RoundedCornerTreatment) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.savedstate.registry;

import app.compat.CornerShape;

public class RoundedCorner extends CornerShape {
}
