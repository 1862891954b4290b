// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its common-parameter reporter)
// that the decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.c.a;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final HashMap<String, String> params = new HashMap<>();
    private final Sink sink = new Sink();

    public static Map<String, String> a(c_2 reporter) {
        return reporter.params;
    }

    public static Sink b(c_2 reporter) {
        return reporter.sink;
    }

    /** Where the parameters go. */
    public static class Sink {
        public void a(Map<String, String> params) {
        }
    }
}
