// Stand-in for an R8-renamed internal of androidx.navigation (NavOptionsBuilder) that the decompiled
// app/util/AppUtils.kt and androidx/navigation/y_2.kt use; only the called members.
package androidx.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class x0 {
    /** The NavOptions.Builder being filled in. */
    public final v0_2 a = new v0_2();
    /** launchSingleTop */
    public boolean b;
    /** restoreState */
    public boolean c;
    /** popUpTo destination id, -1 for none */
    public int d = -1;
    /** popUpTo inclusive */
    public boolean e;

    /** popUpTo(id) { block }: records the destination and the inclusive flag the block sets. */
    public void a(int id, Function1<h1_2, Unit> block) {
        d = id;
        h1_2 popUpTo = new h1_2();
        block.invoke(popUpTo);
        e = popUpTo.a;
    }
}
