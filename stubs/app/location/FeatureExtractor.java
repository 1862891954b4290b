// Stand-in for a renamed internal of Tencent's location SDK (sensor feature extraction) that the decompiled
// app/location/ArSdkCore.java use; only the called members.
package app.location;

public final class FeatureExtractor {
    /** 141 features of the sensor window; zeros here. */
    public static double[] extract(double[][] history) {
        return new double[141];
    }
}
