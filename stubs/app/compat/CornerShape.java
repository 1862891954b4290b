// Stand-in for a renamed internal of Material Components (CornerTreatment) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.compat;

public class CornerShape {
}
