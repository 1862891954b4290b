// Stand-in for an R8-merged runnable of androidx.recyclerview (DefaultItemAnimator's batch runners)
// that the decompiled app/dispatch/TaskDispatcher.java builds and runs; only the called members.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public final class c_2 implements Runnable {
    public c_2(h_2 animator, ArrayList batch, int kind) {
    }

    @Override
    public void run() {
    }
}
