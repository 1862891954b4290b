// Stand-in for a type of Tencent's "gaya" SDK framework (a component-to-implementation binding) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.framework;

public interface ComponentRefer {
}
