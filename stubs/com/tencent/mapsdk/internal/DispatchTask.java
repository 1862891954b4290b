// Stand-in for an obfuscated internal of Tencent's map SDK (renamed here: a task handed to TaskDispatcher) that the decompiled com/tencent/gaya/foundation/internal/ReflectiveCallable.java uses; type use only.
package com.tencent.mapsdk.internal;

public class DispatchTask {
}
