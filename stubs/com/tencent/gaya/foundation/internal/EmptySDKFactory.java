// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the factory used when no business
// factory is found) that the decompiled FactoryBuilder falls back to; it initializes nothing.
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKFactory;

public class EmptySDKFactory implements SDKFactory {
    public final int bizId;

    public EmptySDKFactory(int bizId) {
        this.bizId = bizId;
    }

    @Override
    public void doInitialize(Context context, BizOptions options) {
    }
}
