// Stand-in for an R8-renamed internal of androidx.navigation (NavGraph) that the decompiled
// androidx/navigation/y_2.kt checks for; only the called members.
package androidx.navigation;

public class p0_2 extends m0 {
}
