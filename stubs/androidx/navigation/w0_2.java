// Stand-in for an R8-renamed internal of androidx.navigation (NavOptions) that the decompiled
// app/util/AppUtils.kt builds; only the called members.
package androidx.navigation;

public final class w0_2 {
    public w0_2(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive,
                boolean popUpToSaveState, int enterAnim, int exitAnim) {
    }
}
