// Stand-in for an obfuscated internal of Tencent's map SDK (renamed here: collects the results of several callbacks) that the decompiled com/tencent/gaya/foundation/internal/CallbackAdapter.java calls; only the called members, plain body.
package com.tencent.mapsdk.internal;

import java.util.ArrayList;
import java.util.List;

public class ResultCollector {
    public static void collect(ResultCollector collector, List sink, ArrayList callbacks, Object result) {
    }
}
