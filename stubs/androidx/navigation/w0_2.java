// Stand-in for an R8-renamed internal of androidx.navigation (NavOptions) that the decompiled
// app/util/AppUtils.kt builds; only the called members.
package androidx.navigation;

public final class w0_2 {
    public final boolean singleTop;
    public final boolean restoreState;
    public final int popUpToId;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;
    public final int enterAnim;
    public final int exitAnim;

    public w0_2(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive,
                boolean popUpToSaveState, int enterAnim, int exitAnim) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.popUpToId = popUpToId;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }
}
