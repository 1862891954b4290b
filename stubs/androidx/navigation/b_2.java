// Stand-in for an R8-renamed internal of androidx.navigation (a holder of R8-merged lambdas) whose two
// blocks the decompiled androidx/navigation/y_2.kt passes on; only the called members.
package androidx.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    /** The anim { } block: leaves the animations unset. */
    public static final Function1<d_2, Unit> m = anim -> Unit.INSTANCE;
    /** The popUpTo { } block: pops the start destination inclusively. */
    public static final Function1<h1_2, Unit> n = popUpTo -> {
        popUpTo.a = true;
        return Unit.INSTANCE;
    };
}
