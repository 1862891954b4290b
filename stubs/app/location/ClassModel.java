// Stand-in for a renamed internal of Tencent's location SDK (an activity classifier's model) that the
// decompiled app/location/ArSdkCore.java use; only the called members.
package app.location;

public final class ClassModel {
    public int numClass;
    public double[][] matrix;
    public double[] vector;
}
