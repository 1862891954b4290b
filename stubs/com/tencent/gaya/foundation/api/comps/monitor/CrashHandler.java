// Stand-in for a type of Tencent's "gaya" foundation API (a handler told of crashes) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.foundation.api.comps.monitor;

public interface CrashHandler {
}
