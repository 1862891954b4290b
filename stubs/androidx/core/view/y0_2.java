// Stand-in for an R8-renamed internal of androidx.core (ViewCompat) that the decompiled
// app/util/AppUtils.kt, app/dispatch/TaskDispatcher.java and
// androidx/lifecycle/viewmodel/compose/c_2.java call; only the called members.
package androidx.core.view;

import android.view.View;

import java.lang.reflect.Field;

public final class y0_2 {
    /** a reflected View field, null when not looked up */
    public static Field a;

    /** performReceiveContent: no receiver here, so the payload comes back unconsumed. */
    public static g_2 f(View view, g_2 payload) {
        return payload;
    }
}
