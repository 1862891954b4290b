// Stand-in for a type of Tencent's "gaya" SDK framework (the factory built for a business id) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework;

import android.content.Context;

public interface SDKFactory {
    void doInitialize(Context context, BizOptions options);
}
