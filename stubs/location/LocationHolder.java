// Stand-in for an R8-merged internal (here a holder of Material's CollapsingTextHelper) that the decompiled
// app/text/font/TypefaceCallback.java use; only the called members.
package location;

public class LocationHolder {
    public Object helper;
}
