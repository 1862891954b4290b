// Stand-in for an R8-renamed internal of androidx.core (ViewCompat.UnhandledKeyEventManager) that the
// decompiled app/util/AppUtils.kt uses as a view's key state; only the called members.
package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class x0 {
    /** views that have unhandled-key listeners */
    public static final ArrayList<WeakReference<View>> d = new ArrayList<>();

    /** views that captured a key, by view */
    public WeakHashMap<View, Boolean> a;
    /** the view that captured each key code */
    public SparseArray<WeakReference<View>> b;
    /** the last event seen */
    public WeakReference<KeyEvent> c;
}
