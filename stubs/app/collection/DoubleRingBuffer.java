// Stand-in for a renamed internal of Tencent's location SDK (a ring of doubles) that the decompiled
// app/location/ArSdkCore.java use; only the called members.
package app.collection;

public final class DoubleRingBuffer {
    public void add(double value) {
    }

    /** The i-th value, oldest first; nothing is kept here. */
    public double get(int i) {
        return 0.0;
    }
}
