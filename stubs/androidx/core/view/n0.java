// Stand-in for an R8-renamed internal of androidx.core (ViewCompat's elevation accessor) that the
// decompiled app/compat/CompatUtils.java calls; only the called members.
package androidx.core.view;

import android.view.View;

public final class n0 {
    /** the view's elevation */
    public static float i(View view) {
        return view.getElevation();
    }
}
