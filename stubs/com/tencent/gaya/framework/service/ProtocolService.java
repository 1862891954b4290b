// Stand-in for a type of Tencent's "gaya" SDK framework (a protocol service object) that the decompiled com/tencent/gaya/foundation/internal/*.java use; type use only.
package com.tencent.gaya.framework.service;

public interface ProtocolService {
}
