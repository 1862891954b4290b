// Stand-in for a type of Tencent's "gaya" SDK framework (the per-business component factory that BizComponentFactory implements) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.framework;

public interface BizFactory {
}
