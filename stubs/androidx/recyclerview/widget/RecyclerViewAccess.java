// Stand-in helper for an R8-renamed member of androidx.recyclerview: the decompiled
// app/dispatch/TaskDispatcher.java calls StaggeredGridLayoutManager's package-private checkForGaps()
// (R8 name N()), which only code in this package can reach.
package androidx.recyclerview.widget;

public final class RecyclerViewAccess {
    public static boolean checkForGaps(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}
