// Stand-in for a type of Tencent's "gaya" SDK framework (the context of one business: its Android context, business id and delegate; the decompiled SDKSettings/SdkInfoComponent also use it as the Android context itself, so it wraps that context) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.framework;

import android.content.Context;
import android.content.ContextWrapper;

public class SDKContext extends ContextWrapper implements BizContext {
    private final Context context;
    private final int bizId;
    private final SDKDelegate delegate;

    public SDKContext(Context context, int bizId, SDKDelegate delegate) {
        super(context);
        this.context = context;
        this.bizId = bizId;
        this.delegate = delegate;
    }

    public Context getContext() {
        return context;
    }

    public int getBizId() {
        return bizId;
    }

    /** The business options, as the delegate holds them. */
    public BizOptions getOptions() {
        return delegate == null ? null : delegate.getBizOptions();
    }

    /** The component of that class, as the delegate gives it. */
    public <T extends Component> T getComponent(Class<T> compCls) {
        return delegate == null ? null : delegate.getComponent(compCls);
    }
}
