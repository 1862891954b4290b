// Stand-in for an R8-renamed internal of androidx.core (a fixed-size int ring) that the decompiled
// app/location/ArSdkCore.java fills; only the called members.
package androidx.core.view;

public final class j0_2 {
    /** capacity */
    public int a;
    /** next write slot */
    public int b;
    /** number of writes, capped */
    public int c;
    /** the int[] slots */
    public Object d;

    /** The i-th entry, oldest first. */
    public int a(int i) {
        int[] slots = (int[]) d;
        int size = Math.min(c, a);
        int oldest = c < a ? 0 : b;
        return slots[(oldest + i) % a];
    }
}
