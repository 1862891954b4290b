// Stand-in for an obfuscated internal of Tencent's map SDK (renamed here: a deferred job) that the decompiled com/tencent/gaya/foundation/internal/ReflectiveCallable.java runs; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class DeferredJob {
    public static Object runDeferred(DeferredJob job) {
        return null;
    }
}
