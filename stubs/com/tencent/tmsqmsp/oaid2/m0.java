// Stand-in for a renamed internal of Tencent's QMSP OAID SDK (the OAID provider) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsqmsp.oaid2;

import android.content.Context;

public final class m0 {
    /** Whether the device offers an OAID; not here. */
    public static boolean a() {
        return false;
    }

    public static String a(Context context) {
        return "";
    }
}
