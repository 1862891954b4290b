// Stand-in for a type of Tencent's "gaya" SDK framework (the per-business delegate that DelegateProxy extends) that the decompiled com/tencent/gaya/foundation/internal/*.java override; only the used members.
package com.tencent.gaya.framework;

public abstract class SDKDelegate {
    public abstract BizOptions getBizOptions();

    public abstract <Comp extends Component> Comp getComponent(Class<Comp> compCls);

    public abstract LifecycleOwner getLifecycle();

    public abstract void registerBiz(BizContainer container);

    public abstract void registerComponent(Class<? extends Component> compCls, LifecycleComponent component);

    public abstract void unregisterComponent(LifecycleComponent component);
}
