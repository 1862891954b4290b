// Stand-in for a renamed internal of Tencent's location SDK (its activity-recognition strategy) that the
// decompiled app/location/ArSdkCore.java use; only the called members.
package app.location;

public final class ArStrategy {
    public double lastConfidence;
    public long lastTimestamp;
    public double[] scores;
    public boolean accelerometerValid;
    public boolean reportError;
    public double[] classProbabilities;
    public double initialProbability;
    public TiltDetector tiltDetector;
    public ClassifierAlgorithm algorithm;
    public AvailabilityChecker availabilityChecker;
    public Matrix transition;
    public Matrix prior;
    public Matrix workspace;
    public Matrix posterior;
    public Matrix predicted;
    public Matrix likelihood;

    /** Scores for a device at rest; the current scores here. */
    public double[] stillScores() {
        return scores;
    }

    /** Scores for one feature vector; no model is run here. */
    public double[] classify(double[] features) {
        return scores;
    }
}
