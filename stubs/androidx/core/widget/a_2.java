// Stand-in for an R8-renamed internal of androidx.core (AutoScrollHelper.ClampedScroller) that the
// decompiled app/dispatch/TaskDispatcher.java drives; only the called members.
package androidx.core.widget;

public final class a_2 {
    /** vertical target velocity */
    public int d;
    /** start time */
    public long e;
    /** last delta time */
    public long f;
    /** stop time, -1 while running */
    public long g;
    /** stop value */
    public float h;
    /** ramp-down duration */
    public int i;

    /** The ramp value at the given time, 0 to 1. */
    public float a(long currentTime) {
        return 1.0f;
    }
}
