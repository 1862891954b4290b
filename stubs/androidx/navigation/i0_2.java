// Stand-in for an R8-renamed internal of androidx.navigation (NavDeepLink) that the decompiled
// androidx/navigation/z_2.kt builds; only the called members.
package androidx.navigation;

public final class i0_2 {
    public i0_2(String uriPattern) {
    }
}
