// Stand-in for a type of Tencent's "gaya" SDK framework (a business host told of its context) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework;

public interface BizContainer {
    void onContextRegistered(SDKContext context);
}
