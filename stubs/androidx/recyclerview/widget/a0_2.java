// Stand-in for an R8-renamed internal of androidx.recyclerview (RecyclerView.ItemAnimator) that the
// decompiled app/dispatch/TaskDispatcher.java reads off a RecyclerView; only the called members.
package androidx.recyclerview.widget;

public abstract class a0_2 extends RecyclerView.ItemAnimator {
}
