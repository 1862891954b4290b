// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a component bound to one SDK
// context) that the decompiled OptionsComponent extends; only the constructor.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.SDKContext;

public abstract class SDKComponent implements Component {
    protected final SDKContext context;

    public SDKComponent(SDKContext context) {
        this.context = context;
    }
}
