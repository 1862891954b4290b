// Stand-in for an R8-renamed internal of androidx.fragment that the decompiled
// app/dispatch/TaskDispatcher.java calls; only the called members.
package androidx.fragment.app;

public class k_2 {
    public void a() {
    }
}
