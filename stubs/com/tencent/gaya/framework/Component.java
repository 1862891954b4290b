// Stand-in for a type of Tencent's "gaya" SDK framework (the component marker every SDK component interface extends) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.framework;

public interface Component {
}
