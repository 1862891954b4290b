// Stand-in for an R8-renamed internal of androidx.recyclerview (DefaultItemAnimator.MoveInfo) that the decompiled
// app/dispatch/TaskDispatcher.java casts to; it uses no member of it.
package androidx.recyclerview.widget;

public class g_2 {
}
