// Stand-in for an R8-renamed internal of androidx.recyclerview (DefaultItemAnimator) whose pending
// lists the decompiled app/dispatch/TaskDispatcher.java runs; only the called members.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public abstract class h_2 extends a0_2 {
    /** remove duration */
    public long e;
    /** move duration */
    public long f;
    /** pending removals */
    public final ArrayList h = new ArrayList();
    /** pending additions */
    public final ArrayList i = new ArrayList();
    /** pending moves */
    public final ArrayList j = new ArrayList();
    /** pending changes */
    public final ArrayList k = new ArrayList();
    /** additions batches */
    public final ArrayList<ArrayList> l = new ArrayList<>();
    /** moves batches */
    public final ArrayList<ArrayList> m = new ArrayList<>();
    /** changes batches */
    public final ArrayList<ArrayList> n = new ArrayList<>();
}
