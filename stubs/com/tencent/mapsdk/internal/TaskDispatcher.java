// Stand-in for an obfuscated internal of Tencent's map SDK (renamed here: runs a DispatchTask) that the decompiled com/tencent/gaya/foundation/internal/ReflectiveCallable.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

public class TaskDispatcher {
    public static Object dispatch(DispatchTask task) {
        return null;
    }
}
