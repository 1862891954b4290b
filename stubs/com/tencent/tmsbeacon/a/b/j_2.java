// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its error reporter) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.b;

public final class j_2 {
    private static final j_2 instance = new j_2();

    public static j_2 e() {
        return instance;
    }

    /** Reports an error under the code; nothing is sent here. */
    public void a(String code, String message, Throwable error) {
    }
}
