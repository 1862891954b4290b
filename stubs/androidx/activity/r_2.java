// Stand-in for an R8-renamed internal of androidx.activity (ComponentActivity with its synthetic
// super.onBackPressed() accessor) that the decompiled app/dispatch/TaskDispatcher.java calls; only the
// called members.
package androidx.activity;

public class r_2 {
    public static void access$001(r_2 activity) {
    }
}
