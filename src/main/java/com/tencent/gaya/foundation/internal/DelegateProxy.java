/*
 * Holds one host's component instances and drives their lifecycle callbacks. Components come from
 * ComponentManager keyed by the interface that carries @SDKComp. They are cached in
 * componentsByClass and queued as eager or lazy according to that annotation, and registering one
 * also hooks its observer onto the long-lived lifecycleOwner. Eager components receive onCreate
 * together on the next dispatchPendingCreate, which initialize and every getComponent call. A lazy
 * one receives onCreate the first time getComponent returns it, and getComponent moves a component
 * to this host's biz id when another host held it.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizContainer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.LifecycleComponent;
import com.tencent.gaya.framework.LifecycleOwner;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKDelegate;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.gaya.framework.tools.Streams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DelegateProxy extends SDKDelegate {

    /**
     * Built in the constructor with this delegate; its biz id decides which host owns the
     * components fetched here.
     */
    final SDKContext sdkContext;
    /**
     * Long-lived owner that receives every registered component's observer; the per-call owners
     * made in getComponent and dispatchPendingCreate are separate from it.
     */
    final LifecycleOwnerBase lifecycleOwner;
    final BizOptions bizOptions;

    Map<Class<? extends Component>, Component> componentsByClass = new HashMap<>();
    /**
     * Registered lazy components that have not yet had onCreate; each leaves this list on its
     * first getComponent.
     */
    List<Component> lazyComponents = new CopyOnWriteArrayList<>();
    /**
     * Registered eager components waiting for dispatchPendingCreate, which empties the list.
     */
    List<Component> eagerComponents = new CopyOnWriteArrayList<>();

    public DelegateProxy(Context context, int bizCode, BizOptions bizOptions) {
        // sdkContext is built first because the lifecycle owner on the next line is built on it.
        this.sdkContext = new SDKContext(context, bizCode, this);
        this.lifecycleOwner = new LifecycleOwnerBase(sdkContext);
        this.bizOptions = bizOptions;
    }

    @Override
    public BizOptions getBizOptions() {
        return bizOptions;
    }

    private LifecycleOwnerBase getLifecycleOwnerBase() {
        return lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <Comp extends Component> Comp getComponent(Class<Comp> compCls) {
        if (compCls == null) {
            return null;
        }
        // 递归查找注册组件类型
        Class<? extends Component> componentCls = findComponentInterface(compCls);

        SDKComp compDesc = componentCls.getAnnotation(SDKComp.class);
        // 实际注册组件类型必须配置@SDKComp注解！
        assert compDesc != null;
        // 从持有的组件缓存列表中查找，如果存在并且非单例模式，则先释放组件并从组件列表中删除此项，再重新从Manager统一分配
        Component component = componentsByClass.get(componentCls);
        // A singleton found in the cache is returned as is; a cached non-singleton is torn down
        // and replaced by a fresh instance from ComponentManager on every call.
        if (component != null && !compDesc.singleton()) {
            // 宿主层应当只能针对生命周期组件实例进行创建和销毁，不能对非生命周期组件进行创建销毁
            if (StatefullComponent.class.isAssignableFrom(component.getClass())) {
                // Teardown goes through an owner the component itself supplies, dispatching pause,
                // stop and destroy in that order.
                LifecycleOwner owner = ((LifecycleComponent) component).newLifecycleOwner();
                owner.dispatchOnPause();
                owner.dispatchOnStop();
                owner.dispatchOnDestroy();
            }
            // 从持有的组件缓存列表中删除之前的组件
            removeComponent(componentCls);
            // 标记需要重新分配
            component = null;
        }
        // 组件不存在则分配
        if (component == null) {
            // 分配时使用当前所持有的SDKContext进行分配
            component = ComponentManager.getComponent(sdkContext.getBizId(), componentCls);
            // Manager统一分配
            if (component != null) {
                // Records the new instance in ComponentManager's info for this interface. Only
                // LifecycleComponents are also cached here, so other components are requested from
                // ComponentManager on each call.
                ComponentManager.getOrCreateInfo(componentCls).instance = component;
                if (component instanceof LifecycleComponent) {
                    // 生命周期组件则注册到持有组件列表
                    registerComponent(componentCls, (LifecycleComponent) component);
                }
            }
        }
        assert component != null;
        // 分发延时创建
        dispatchPendingCreate();
        // 创建LifecycleOwner，按照当前宿主堆栈的生命周期，给组件分发整个生命周期
        LifecycleOwner owner = new LifecycleOwnerBase(sdkContext);
        // 分发生命周期事件
        if (Streams.index(lazyComponents, component) != -1) {
            // Pending eager components were created just above, before this one. A lazy component
            // gets onCreate here only once, because it is removed from lazyComponents below and so
            // skips this branch on later calls.
            if (component instanceof LifecycleComponent) {
                LifecycleOwner.LifecycleObserver observer = ((LifecycleComponent) component).getLifecycleObserver();
                if (observer != null) {
                    owner.registerObserver(observer);
                    owner.dispatchOnCreate();
                }
            }
            // The component leaves the lazy list even when it has no observer, so it never
            // receives onCreate later.
            lazyComponents.remove(component);
        }

        // Manager中转之后，如果组件所属的宿主ID有变化，则必须更新（比如先通过搜索宿主获取的组件，后面通过导航宿主获取此组件，表明跨宿主使用）
        if (ComponentManager.isOwnedByOtherBiz(sdkContext.getBizId(), componentCls)) {
            // Rebinds ownership to this host and tells a LifecycleComponent about the new context.
            // For example, a component first fetched by one host and then by another is rebound to
            // the second.
            ComponentManager.getOrCreateInfo(componentCls).bizId = sdkContext.getBizId();
            if (component instanceof LifecycleComponent) {
                ((LifecycleComponent) component).onBizContextChange(sdkContext);
            }
        }
        // Start and resume reach only observers on this fresh owner, which has one only when the
        // lazy branch above registered it.
        owner.dispatchOnStart();
        owner.dispatchOnResume();
        return (Comp) component;
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return lifecycleOwner;
    }

    @Override
    public void registerBiz(BizContainer container) {
        if (container != null) {
            container.onContextRegistered(sdkContext);
        }
    }

    @Override
    public void registerComponent(Class<? extends Component> compCls, LifecycleComponent component) {
        SDKComp compDesc = compCls.getAnnotation(SDKComp.class);
        // Without @SDKComp, or with lazyInitialize false, the component is treated as eager.
        boolean isLazy = compDesc != null && compDesc.lazyInitialize();
        List<Component> target = isLazy ? lazyComponents : eagerComponents;
        target.add(component);
        componentsByClass.put(compCls, component);
        // 当前持有组件均为生命周期组件
        lifecycleOwner.registerObserver(component.getLifecycleObserver());
    }

    public final void dispatchPendingCreate() {
        // Each eager component gets its own owner so that onCreate reaches only its observer;
        // clearing the list afterwards makes this a one-time dispatch per registration.
        for (Component component : eagerComponents) {
            if (component instanceof LifecycleComponent) {
                LifecycleOwner owner = new LifecycleOwnerBase(sdkContext);
                owner.registerObserver(((LifecycleComponent) component)
                        .getLifecycleObserver());
                owner.dispatchOnCreate();
            }
        }
        eagerComponents.clear();
    }

    private void removeComponent(Class<? extends Component> compCls) {
        // Undoes registerComponent for one interface. When there is no entry, previous is null,
        // which skips the observer removal.
        Component previous = componentsByClass.remove(compCls);
        if (previous instanceof LifecycleComponent) {
            lifecycleOwner.unregisterObserver(
                    ((LifecycleComponent) previous).getLifecycleObserver()
            );
        }
        eagerComponents.remove(previous);
        lazyComponents.remove(previous);
    }

    @Override
    public void unregisterComponent(LifecycleComponent component) {
        // 首先确保组件实现了@SDKCompRefer注解并且标注了@SDKComp注解的接口类型
        Class<? extends Component> refC =
                component.getClass().getAnnotation(SDKCompRefer.class) == null
                        ? Streams.singleWhere(
                        Streams.asList(
                                ReflectTool.findSuperClasses(
                                        component.getClass()
                                )
                        ),
                        new AnnotatedClassFilter()
                )
                        : component.getClass();
        if (refC == null) {
            throw new IllegalStateException("解除注册组件["
                    + component.getClass()
                    + "]时，类或父类未添加@SDKCompRefer声明！");
        }

        SDKCompRefer ann = refC.getAnnotation(SDKCompRefer.class);
        if (ann != null) {
            // Only the first interfaceCls entry is used as the key, and an empty array throws
            // ArrayIndexOutOfBoundsException. The removal takes whatever instance is mapped under
            // that interface, which need not be the argument.
            @SuppressWarnings("unchecked")
            Class<? extends Component> compCls = ann.interfaceCls()[0];

            // 从组件映射关系删除映射
            Component previous = componentsByClass.remove(compCls);
            // 从生命周期回调删除当前组件
            if (previous instanceof LifecycleComponent) {
                lifecycleOwner.unregisterObserver(
                        ((LifecycleComponent) previous).getLifecycleObserver()
                );
            }
            eagerComponents.remove(previous);
            lazyComponents.remove(previous);
        }
    }

    private Class<? extends Component> resolveComponentClass(Component component) {
        if (component.getClass().getAnnotation(SDKCompRefer.class) == null) {
            List<Class> supers = Streams.asList(ReflectTool.findSuperClasses(component.getClass()));
            Class aClass = Streams.singleWhere(supers, new AnnotatedClassFilter());
            if (aClass == null) {
                throw new IllegalStateException("解除注册组件["
                        + component.getClass()
                        + "]时，类或父类未添加@SDKCompRefer声明！");
            }
            return (Class<? extends Component>) aClass;
        } else {
            return (Class<? extends Component>) component.getClass();
        }
    }

    private static Class<? extends Component> findComponentInterface(Class<? extends Component> compIfc) {
        SDKComp compDesc = compIfc.getAnnotation(SDKComp.class);
        if (compDesc == null) {
            Class<? extends Component>[] supers = ReflectTool.findSuperInterfaces(compIfc, Component.class);
            for (Class<? extends Component> s : supers) {
                compDesc = s.getAnnotation(SDKComp.class);
                if (compDesc != null) {
                    compIfc = s;
                    break;
                }
            }
        }
        return compIfc;
    }

    /**
     * BizComponentFactory calls this once every lifecycle component is registered: they get
     * onCreate now.
     */
    public final void initialize() {
        dispatchPendingCreate();
    }
}
