// Stand-in for a renamed internal of Tencent's location SDK (activity-recognition availability tracking)
// that the decompiled app/location/ArSdkCore.java use; only the called members.
package app.location;

import androidx.core.view.j0_2;

import app.collection.DoubleRingBuffer;

public final class AvailabilityChecker {
    public boolean available;
    public long unavailableTime;
    public long lastUpdateTime;
    public double lastValue;
    public j0_2 classHistory;
    public DoubleRingBuffer confidenceHistory;
    public DoubleRingBuffer valueHistory;

    public void reset() {
    }
}
