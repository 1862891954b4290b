/*
 * Mutable holder for a sum, sum of squares, count and limit, stamped with a start time that
 * defaults to the current clock.
 */
package com.tencent.gaya.foundation.internal;

public final class TimedStats {
    public double sum;
    public double sumSquares;
    public int count;
    public int limit;
    public final long startTime;

    public TimedStats() {
        this.startTime = System.currentTimeMillis();
    }

    public TimedStats(final long startTime) {
        this.startTime = startTime;
    }
}
