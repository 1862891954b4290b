// Stand-in for a type of Tencent's "gaya" foundation API (a trace log) that the decompiled com/tencent/gaya/foundation/internal/*.java hand back; type use only.
package com.tencent.gaya.foundation.api.comps.tools.logger;

public interface Trace {
}
