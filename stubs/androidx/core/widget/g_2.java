// Stand-in for an R8-renamed internal of androidx.core (ListViewAutoScrollHelper) that the decompiled
// app/dispatch/TaskDispatcher.java drives; only the called members.
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public final class g_2 {
    /** the scroller */
    public final a_2 d = new a_2();
    /** the target view */
    public View f;
    /** the list being scrolled */
    public ListView w;
    /** needs restart */
    public boolean s;
    /** needs cancel */
    public boolean t;
    /** animating */
    public boolean u;

    /** shouldAnimate */
    public boolean e() {
        return false;
    }
}
