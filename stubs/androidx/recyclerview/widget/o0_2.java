// Stand-in for an R8-renamed internal of androidx.recyclerview (ViewHolder) that the decompiled
// app/dispatch/TaskDispatcher.java casts to; it uses no member of it.
package androidx.recyclerview.widget;

public class o0_2 {
}
