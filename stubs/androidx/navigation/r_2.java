// Stand-in for an R8-renamed internal of androidx.navigation (NavBackStackEntry) that the decompiled
// androidx/navigation/c0_2's back stack holds and y_2.kt / z_2.kt read; only the called members.
package androidx.navigation;

public final class r_2 {
    /** destination */
    public m0 e;
}
