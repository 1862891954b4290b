// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its task failure counter) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.b;

import java.util.concurrent.atomic.AtomicInteger;

public final class l_2 {
    private static final AtomicInteger failures = new AtomicInteger();

    public static AtomicInteger c() {
        return failures;
    }
}
