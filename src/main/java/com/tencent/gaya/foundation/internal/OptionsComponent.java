/*
 * An SDK component that keeps the context's options cast to BizOptionsImpl; any other options type
 * makes construction throw ClassCastException.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.SDKContext;

public final class OptionsComponent extends SDKComponent {

    public final BizOptionsImpl options;

    public OptionsComponent(SDKContext context) {
        super(context);
        this.options = (BizOptionsImpl)context.getOptions();
    }

}
