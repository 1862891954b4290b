// Stand-in for a type of Tencent's "gaya" SDK framework (the context a business hands to its components) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.framework;

public interface BizContext {
}
