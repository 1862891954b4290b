// Stand-in for an R8-renamed internal of androidx.navigation (NavController) that the decompiled
// androidx/navigation/t0_2.java extends and y_2.kt / z_2.kt use; only the called members.
package androidx.navigation;

import android.content.Context;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class c0_2 {
    /** Back stack, oldest entry first. */
    public final List<r_2> g = new ArrayList<>();
    /** The lifecycle owner the controller follows. */
    public LifecycleOwner p;
    /** The observer it registers on that owner's lifecycle. */
    public final LifecycleObserver t = (LifecycleEventObserver) (source, event) -> { };

    public c0_2(Context context) {
    }

    /** The current graph; none is set here. */
    public p0_2 f() {
        return null;
    }
}
