// Stand-in for a renamed internal of Tencent's QMSP OAID SDK (the OAID request task) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsqmsp.oaid2;

import android.content.Context;

public class n0 {
    public static Listener a(n0 task) {
        return null;
    }

    public static Context b(n0 task) {
        return null;
    }

    /** Receives the OAID result. */
    public interface Listener {
        void onResult(boolean success, String code, String id);
    }
}
