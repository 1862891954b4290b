// Stand-in for an obfuscated internal of Tencent's map SDK (renamed here: a pending job) that the decompiled com/tencent/gaya/foundation/internal/ReflectiveCallable.java runs; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class PendingJob {
    public static Object runPending(PendingJob job) {
        return null;
    }
}
