// Stand-in for an R8-renamed internal of androidx.navigation (NavDestination) that the decompiled
// androidx/navigation/y_2.kt and z_2.kt use; only the called members.
package androidx.navigation;

public class m0 {
    /** navigatorName */
    public String d;
    /** the parent graph, null at the root */
    public m0 e;
    /** id */
    public int l;
}
