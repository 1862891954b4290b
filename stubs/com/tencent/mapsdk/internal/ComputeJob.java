// Stand-in for an obfuscated internal of Tencent's map SDK (renamed here: a job computing a result from its input) that the decompiled com/tencent/gaya/foundation/internal/ReflectiveCallable.java runs; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class ComputeJob {
    public Object input;

    public Object compute(Object input) {
        return null;
    }
}
