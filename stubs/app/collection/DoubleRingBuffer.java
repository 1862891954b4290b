// Stand-in for a renamed internal of Tencent's location SDK (a ring of doubles) that the decompiled
// app/location/ArSdkCore.java use; only the called members.
package app.collection;

public final class DoubleRingBuffer {
    private final double[] values = new double[15];
    private int next;
    private int count;

    public void add(double value) {
        values[next] = value;
        next = (next + 1) % values.length;
        if (count < values.length) {
            count++;
        }
    }

    /** The i-th value, oldest first. */
    public double get(int i) {
        int oldest = count < values.length ? 0 : next;
        return values[(oldest + i) % values.length];
    }
}
