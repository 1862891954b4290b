/*
 * Turns a stream of accelerometer and magnetometer samples into per-window activity scores, and
 * tracks whether those scores can be relied on. onSensorData writes ten derived rows into
 * 128-column ring buffers. classify unrolls them into time order and then either short-circuits
 * (stale data, unavailable, constant accelerometer, still, tilting, error) or hands extracted
 * features to the strategy's classifier, feeding each result into the availability checker. init
 * builds the strategy, its matrices and the checker once, and reset2, onSensorData and classify
 * all dereference what init builds, so init must run first. destroy2 resets and stops the
 * algorithm and clears initialized, so that init can build everything again.
 */
package app.location;

import android.hardware.SensorManager;

import androidx.core.view.j0_2;

import app.collection.DoubleRingBuffer;
import app.compat.CompatUtils;
import app.config.RemoteConfigManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ArSdkCore {

	/**
	 * Guards the lifecycle: init returns early while this is true, and destroy2 returns early
	 * while it is false.
	 */
	public boolean initialized = false;
	
    /**
     * Number of rows per sample: 0-2 raw acceleration, 3 its magnitude, 4 magnetic magnitude, 5
     * tilt angle, 6-7 and 8-9 horizontal and vertical parts of acceleration and of the magnetic
     * field in the world frame.
     */
    private static final int SENSOR_HISTORY_LENGTH = 10;
	/**
	 * Ring of 128 columns per row; sampleIndex is the next column to write, so once the ring is
	 * full the oldest sample sits at sampleIndex.
	 */
	public double[][] sensorHistory;
    /**
     * Scratch buffer that classify rebuilds on every call with the ring unrolled into
     * oldest-to-newest order, so no arrays are allocated per call.
     */
    public double[][] sensorHistoryCopy;
    /**
     * Timestamp of the latest sample; classify compares it with its own now argument, so both must
     * come from the same clock.
     */
    public volatile long lastSampleTime = 0;
   	public int sampleIndex = 0;
    /**
     * Becomes true the first time sampleIndex wraps to 0 and stays true until reset2; classify
     * does nothing before that.
     */
    public boolean historyFull = false;

    /**
     * Scratch output for rotateVector; init leaves it null, so it must hold at least three floats
     * before onSensorData runs.
     */
    public float[] worldAcceleration = null;
    public ArStrategy strategy = null;
    /**
     * gravity, geomagnetic and rotationMatrix are also left null by init and must be allocated by
     * the owner; rotationMatrix needs 9 entries to match rotateVector's 3x3 indexing.
     */
    public float[] gravity = null;
	public float[] geomagnetic = null;
	public float[] rotationMatrix = null;
	/**
	 * Static, so it is shared by every instance: a 7-slot copy of the chosen result that classify
	 * clears at the start of each call and reads for its argmax.
	 */
	public static final double[] tmp = new double[7];

    /**
     * Computes mat times out, with mat read as a row-major 3x3, and writes the product into vec;
     * vec must not be the same array as out, because out is read again after vec[0] is written.
     */
    public static void rotateVector(float[] vec, float[] mat, float[] out) {
        vec[0] = mat[0] * out[0] + mat[1] * out[1] + mat[2] * out[2];
        vec[1] = mat[3] * out[0] + mat[4] * out[1] + mat[5] * out[2];
        vec[2] = mat[6] * out[0] + mat[7] * out[1] + mat[8] * out[2];
    }

	/**
	 * Must only run after init, since it touches sensorHistory, gravity and strategy. It clears
	 * the ring and marks gravity with the -10 sentinel, so the next sample seeds the filter
	 * instead of blending with stale data.
	 */
	public void reset2() {
        ArLog.debug("ArSdkCore", "reset.");
	    sampleIndex = 0;
        historyFull = false;
        lastSampleTime = 0;
        for (int i = 0; i < sensorHistory.length; i++) {
            Arrays.fill(sensorHistory[i], 0);
        }

        Arrays.fill(gravity, -10);
        ArLog.debug("ArStrategy", "reset().");
        ArLog.debug("ArStrategy", "resetAlgo().");
        strategy.algorithm.reset();
        // Returns the prior to the uniform value set in init, 1/3 for three classes.
        strategy.prior.fill(strategy.initialProbability);
    }

	/**
     * Fills in the internal sensor history circular buffers with the given accelerometer and magnetic field sample.
     */
	public void onSensorData(long timestamp, float[] accelerometerValues, float[] magneticFieldValues) {
		// Weight given to the previous gravity estimate; init sets it to 0.8, so a stored 9.0 and
		// a new reading of 10.0 give 0.8*9.0+0.2*10.0 = 9.2.
		final float alpha = CompatUtils.threshold;
        // 初始化 gravity
        if (gravity[0] == -10) {
            // Only element 0 is checked for the sentinel; copying the raw reading gives the filter
            // its starting value.
            System.arraycopy(accelerometerValues, 0, gravity, 0, gravity.length);
        } else {
            for (int i = 0; i < gravity.length; i++) {
                gravity[i] = alpha * gravity[i] + (1 - alpha) * accelerometerValues[i];
            }
        }
		
		// Zeroed first so that if getRotationMatrix returns false and leaves it untouched (for
		// example in free fall), the world-frame rows below come out as zero rather than stale
		// values.
		Arrays.fill(rotationMatrix, 0.0F);
		SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);		
		
		sensorHistory[0][sampleIndex] = accelerometerValues[0];
        sensorHistory[1][sampleIndex] = accelerometerValues[1];
        sensorHistory[2][sampleIndex] = accelerometerValues[2];
		sensorHistory[3][sampleIndex] = Math.sqrt(
				accelerometerValues[0] * accelerometerValues[0] 
						+ accelerometerValues[1] * accelerometerValues[1]
						+ accelerometerValues[2] * accelerometerValues[2]);
		
		sensorHistory[4][sampleIndex] = Math.sqrt(
				magneticFieldValues[0] * magneticFieldValues[0] 
						+ magneticFieldValues[1] * magneticFieldValues[1]
						+ magneticFieldValues[2] * magneticFieldValues[2]);
		// orientation
        double tilt;
        // A near-zero magnitude would divide by zero, so the ratio is forced to 2, outside acos's
        // domain, and the next step maps that to an angle of 0.
        if (Math.abs(sensorHistory[3][sampleIndex] - 0) < 1e-5) {
            tilt = 2;
        } else {
            tilt = accelerometerValues[2] / sensorHistory[3][sampleIndex];
        }
        // Angle between the device z axis and the acceleration: (0,0,9.8) gives acos(1)=0 and
        // (9.8,0,0) gives acos(0)=π/2; any ratio beyond ±1 also falls back to 0.
        sensorHistory[5][sampleIndex] = Math.abs(tilt) <= 1 ? Math.acos(tilt) : 0;
		
		// worldAcceleration is scratch: it holds the rotated acceleration, then is overwritten by
		// the rotated magnetic vector, so rows 6-7 must be stored before the second rotation.
		rotateVector(worldAcceleration, rotationMatrix, accelerometerValues);
        sensorHistory[6][sampleIndex] = Math.sqrt(worldAcceleration[0] * worldAcceleration[0] + worldAcceleration[1] * worldAcceleration[1]);
        sensorHistory[7][sampleIndex] = worldAcceleration[2];
        rotateVector(worldAcceleration, rotationMatrix, magneticFieldValues);
        sensorHistory[8][sampleIndex] = Math.sqrt(worldAcceleration[0] * worldAcceleration[0] + worldAcceleration[1] * worldAcceleration[1]);
        sensorHistory[9][sampleIndex] = worldAcceleration[2];
        
		lastSampleTime = timestamp;
		
		// Wraps at the 128 columns allocated in init; at the 25 Hz that init logs, 128 samples
		// span 5.12 s.
		sampleIndex = (sampleIndex + 1) % 128;
		if (sampleIndex == 0 && !historyFull) {
			historyFull = true;
		}
	}
	
	/**
	 * Runs once until destroy2 clears initialized, so a second call is ignored even with different
	 * tables. params feeds the transition matrix through LocationUtils.copy, and paras2 is only
	 * stored.
	 */
	public void init(double[][] params, double[][] paras2) {
		if(initialized){
			return;
		}

        // These are process-wide statics: retryCount fixes the class count (3) that sizes the
        // model and the matrices below, and threshold is the gravity filter weight.
        CompatUtils.retryCount = 3;
        CompatUtils.threshold = 0.8f;

		CompatUtils.valueTable = params;
		CompatUtils.weightTable = paras2;
		// Each row holds 128 samples; the modulo in onSensorData must stay in step with this
		// length.
		sensorHistory = new double[SENSOR_HISTORY_LENGTH][128];
        sensorHistoryCopy = new double[SENSOR_HISTORY_LENGTH][128];

        ArStrategy newStrategy = new ArStrategy();
        newStrategy.lastConfidence = -1.0;
        newStrategy.lastTimestamp = 0L;
        newStrategy.scores = new double[7];
        newStrategy.accelerometerValid = true;
        newStrategy.reportError = true;
        newStrategy.classProbabilities = new double[3];

        TiltDetector tiltDetector = new TiltDetector(8, false);
        tiltDetector.previousMean = new double[]{0.0, 0.0, 0.0};
        tiltDetector.currentMean = new double[]{0.0, 0.0, 0.0};
        newStrategy.tiltDetector = tiltDetector;

        ClassifierAlgorithm algorithm = new ClassifierAlgorithm();
        algorithm.outputs = new double[3];
        ArrayList models = algorithm.models = new ArrayList<>();
        ClassModel model = new ClassModel();
        int numClass = CompatUtils.retryCount;
        model.numClass = numClass;
        model.matrix = new double[numClass][numClass];
        model.vector = new double[numClass];
        algorithm.currentModel = model;
        models.add(model);
        newStrategy.algorithm = algorithm;

        AvailabilityChecker checker = new AvailabilityChecker();
        checker.available = true;
        checker.unavailableTime = -1L;
        try {
            // Class ring of 15 entries; classify writes one argmax class into it per call,
            // alongside the confidence and value rings.
            j0_2 classHistory = new j0_2();
            classHistory.a = 15;
            int[] classes = new int[15];
            classHistory.d = classes;
            classHistory.b = 0;
            classHistory.c = 0;
            Arrays.fill(classes, 0);
            checker.classHistory = classHistory;
            checker.confidenceHistory = new DoubleRingBuffer();
            checker.valueHistory = new DoubleRingBuffer();
            checker.reset();
        } catch (Exception e) {
        }
        newStrategy.availabilityChecker = checker;

        int numClasses = CompatUtils.retryCount;
        // Uniform starting belief: with 3 classes each gets 1/3 ≈ 0.333, and reset2 refills the
        // prior with the same value.
        double probability = 1.0 / numClasses;
        newStrategy.initialProbability = probability;
        Matrix transition = newStrategy.transition = new Matrix(numClasses, numClasses);
        LocationUtils.copy(transition.data, CompatUtils.valueTable);
        Matrix prior = newStrategy.prior = new Matrix(CompatUtils.retryCount, 1);
        newStrategy.workspace = new Matrix(CompatUtils.retryCount, 1);
        Matrix posterior = newStrategy.posterior = new Matrix(CompatUtils.retryCount, 1);
        Matrix predicted = newStrategy.predicted = new Matrix(CompatUtils.retryCount, 1);
        Matrix likelihood = newStrategy.likelihood = new Matrix(CompatUtils.retryCount, 1);
        prior.fill(probability);
        posterior.fill(probability);
        predicted.fill(probability);
        likelihood.fill(probability);

        ArLog.debug("ArStrategy",
                "init start[" + algorithm.getName() + ", f=25, t=" + String.format("%.2f", Float.valueOf(128.0F / 25))
                + ",size=128,numClass=" + CompatUtils.retryCount + ",SVM feaLen=141,LR feaLen=141]");
        algorithm.start();
        ArLog.debug("ArStrategy", "init finished.");
        checker.reset();
        strategy = newStrategy;
		initialized = true;
		ArLog.debug("ArSdkCore", "start.");
	}
	
	/**
	 * Classifies the buffered sensor window; returns null when the history is not full yet or too old.
	 */
	public double[] classify(long now) {
		double[] scores = null;
		if (historyFull && now - lastSampleTime < 3000) {
			for (int i = 0; i < sensorHistory.length; i++) {
                // Unrolls the ring so that index 0 is the oldest sample: with sampleIndex 5,
                // columns 5-127 go to 0-122 and columns 0-4 to 123-127. When sampleIndex is 0 the
                // ring is already in order and the second copy is skipped.
                int len1 = sensorHistory[i].length - sampleIndex;
                System.arraycopy(sensorHistory[i], sampleIndex, sensorHistoryCopy[i], 0, len1);
                if (sampleIndex != 0) {
                    int len2 = sampleIndex;
                    System.arraycopy(sensorHistory[i], 0, sensorHistoryCopy[i], len1, len2);
                }
            }

            double[][] history = sensorHistoryCopy;
            // In the short-circuit branches the returned array is strategy.scores itself, which
            // the next call clears and overwrites.
            Arrays.fill(strategy.scores, 0.0);
            Arrays.fill(tmp, 0.0);
            // While the checker reports unavailable, either return still (class 0) without
            // classifying or, when skipWhenUnavailable is off, reset the checker and classify as
            // usual.
            if (!strategy.availabilityChecker.available) {
                if (CompatUtils.skipWhenUnavailable) {
                    AvailabilityChecker unavailableChecker = strategy.availabilityChecker;
                    // The checker is re-armed only after more than 60000 have passed since it was
                    // last flagged; until then every call returns class 0 one-hot.
                    if (unavailableChecker.unavailableTime != -1L
                            && now - unavailableChecker.unavailableTime > 60000L) {
                        unavailableChecker.reset();
                    }
                    scores = strategy.scores;
                    scores[0] = 1.0;
                    tmp[0] = 1.0;
                    return scores;
                }
                strategy.availabilityChecker.reset();
            }

            Matrix posterior = strategy.posterior;
            scores = strategy.scores;
            try {
                double[] magnitudes = history[3];
                // all acceleration magnitudes equal means the accelerometer is not delivering data
                boolean constant = true;
                for (int i = 1; i < magnitudes.length; i++) {
                    if (magnitudes[i] != magnitudes[i - 1]) {
                        constant = false;
                        break;
                    }
                }
                double sum = 0.0;
                for (int i = 0; i < magnitudes.length; i++) {
                    sum += magnitudes[i];
                }
                double mean = sum / magnitudes.length;

                // A constant or near-zero-mean magnitude window takes the else branch and yields
                // class 0; otherwise a deviation below 0.06 about the mean counts as still.
                if (!constant && !(Math.abs(mean) < 1e-10)) {
                    strategy.accelerometerValid = true;
                    if (LocationUtils.deviation(history[3], mean) < 0.06) {
                        ArLog.debug("ArStrategy", "detect still.");
                        ArLog.debug("ArStrategy", "resetAlgo().");
                        strategy.algorithm.reset();
                        // After the algorithm is reset, the whole posterior is put on class 0.
                        posterior.fill(0.0);
                        posterior.data[0][0] = 1.0;
                        scores = strategy.stillScores();
                    } else {
                        TiltDetector detector = strategy.tiltDetector;
                        double[] values = history[3];
                        boolean tilting = false;
                        if (values != null && values.length != 0) {
                            int length = values.length;
                            // Checks three overlapping spans, which for 128 samples are [0,64),
                            // [64,128) and [32,96); a score above 0.6 in any of them counts as
                            // tilting.
                            int half = length / 2;
                            double firstHalf = detector.computeTilt(history, 0, half);
                            double secondHalf = detector.computeTilt(history, half, length);
                            double middle = detector.computeTilt(history, length / 4, length * 3 / 4);
                            tilting = firstHalf > 0.6 || secondHalf > 0.6 || middle > 0.6;
                        }
                        if (tilting) {
                            ArLog.debug("ArStrategy", "detect tilting.");
                            ArLog.debug("ArStrategy", "resetAlgo().");
                            strategy.algorithm.reset();
                            // Slot 6 of the seven scores stands for tilting, and tmp mirrors it
                            // for the argmax below.
                            scores[6] = 1.0;
                            tmp[6] = 1.0;
                        } else {
                            double[] features = FeatureExtractor.extract(history);
                            ArLog.debug("DATA_AR", "#DATA,AR," + System.currentTimeMillis() + ",FEA,"
                                    + RemoteConfigManager.format(features, false));
                            scores = strategy.classify(features);
                        }
                    }
                } else {
                    scores[0] = 1.0;
                    tmp[0] = 1.0;
                    // accelerometerValid limits the report to once per run of bad windows; it
                    // becomes true again when a varying window arrives.
                    if (strategy.accelerometerValid) {
                        strategy.accelerometerValid = false;
                        ArLog.report("ar", "acc exp");
                    }
                }
            } catch (Throwable e) {
                ArLog.error("ArStrategy", "classify error.", e);
                scores[0] = 1.0;
                tmp[0] = 1.0;
                // reportError is set only by init, so the stack trace is reported at most once per
                // init; newlines become '$' so the trace fits on one report line.
                if (strategy.reportError) {
                    String trace = "";
                    try {
                        StringWriter writer = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(writer);
                        e.printStackTrace(printWriter);
                        for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
                            cause.printStackTrace(printWriter);
                        }
                        printWriter.close();
                        trace = writer.toString().replace("\n", "$");
                    } catch (Throwable ignored) {
                    }
                    ArLog.report("ar", trace);
                    strategy.reportError = false;
                }
            }

            // The argmax keeps the lowest index on ties, so an all-zero tmp selects class 0.
            int maxIndex = 0;
            for (int i = 1; i < 7; i++) {
                if (tmp[i] > tmp[maxIndex]) {
                    maxIndex = i;
                }
            }

            final AvailabilityChecker checker = strategy.availabilityChecker;
            double confidence = tmp[maxIndex];
            DoubleRingBuffer valueHistory = checker.valueHistory;
            DoubleRingBuffer confidenceHistory = checker.confidenceHistory;
            j0_2 classHistory = checker.classHistory;
            try {
                int position = classHistory.b;
                int[] classes = (int[]) classHistory.d;
                classes[position] = maxIndex;
                // The write slot wraps to 0 after 15 entries, and the entry count stops at
                // Integer.MAX_VALUE instead of overflowing.
                if ((classHistory.b = position + 1) == classHistory.a) {
                    classHistory.b = 0;
                }
                if (classHistory.c < Integer.MAX_VALUE) {
                    classHistory.c = classHistory.c + 1;
                }
                confidenceHistory.add(confidence);
                // The checker's lastValue is recorded only if it was updated less than 2500 before
                // now; otherwise -1 is stored, which matches neither discount rule below.
                valueHistory.add(now - checker.lastUpdateTime < 2500L ? checker.lastValue : -1.0);

                // Starting from 15, each recorded entry with confidence above 0.9 costs one when
                // its value exceeds 4.2 with class 1 or 2, or lies in [0, 0.1) with class 2. The
                // two value ranges do not overlap, so an entry costs at most one.
                int availableCount = classHistory.a;
                int size = Math.min(classHistory.c, classHistory.a);
                for (int i = 0; i < size; i++) {
                    int activity = classHistory.a(i);
                    double activityConfidence = confidenceHistory.get(i);
                    double value = valueHistory.get(i);
                    if (value > 4.2 && activityConfidence > 0.9 && (activity == 1 || activity == 2)) {
                        availableCount--;
                    }
                    if (value >= 0.0 && value < 0.1 && activityConfidence > 0.9 && activity == 2) {
                        availableCount--;
                    }
                }
                // Available needs more than 15/3 = 5 left: 10 costly entries leave 5 and mark it
                // unavailable, while 9 leave 6 and keep it available.
                boolean available = availableCount > classHistory.a / 3;

                if (ArLog.isLoggable()) {
                    ArLog.debug("ArAvailableChecker",
                            String.format(Locale.ENGLISH, "checkArAvailable,%d,%d,%.4f,%d,%.2f,%d", Long.valueOf(now),
                            Integer.valueOf(maxIndex), Double.valueOf(confidence), Long.valueOf(checker.lastUpdateTime),
                            Double.valueOf(checker.lastValue), Integer.valueOf(availableCount)));
                }
                if (!available) {
                    ArLog.report("AR", "available,false," + (classHistory.a - availableCount));
                    // Refreshed on each unavailable verdict, so the 60000 wait in the skip branch
                    // counts from the latest one.
                    checker.unavailableTime = now;
                }
                if (checker.available != available) {
                    checker.available = available;
                }
            } catch (Exception e) {
            }
		}
		return scores;
	}

    /**
     * Does nothing unless init has run. Otherwise it clears the state through reset2, stops the
     * algorithm and clears initialized so that init can rebuild.
     */
    public final void destroy2() {
        if (!initialized) {
            return;
        }
        reset2();
        ArLog.debug("ArStrategy", "destroy().");
        strategy.algorithm.stop();
        strategy.availabilityChecker.reset();
        strategy.lastTimestamp = 0L;
        strategy.lastConfidence = -1.0;
        initialized = false;
        ArLog.debug("ArSdkCore", "stop.");
    }
}
