// Stand-in for an R8-renamed internal of androidx.recyclerview (FastScroller) whose hide animation the
// decompiled app/dispatch/TaskDispatcher.java runs; only the called members.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class l_2 {
    /** the show/hide animator */
    public final ValueAnimator u = ValueAnimator.ofFloat(0.0f, 1.0f);
    /** animation state: 0 out, 1 fading in, 2 in, 3 fading out */
    public int v;
}
