/*
 * Builds and initializes the components of one business id. Static helpers resolve implementation
 * classes through BaseCompRefer and cache builder classes, option classes and objects in
 * process-wide maps keyed by a ClassPairKey of bizId, component class and requested class. An
 * instance's doInitialize installs the built-in refers plus the subclass's loadComponentRefers,
 * orders every registered component through ComponentManager.resolveInitOrder, registers each
 * LifecycleComponent with a new DelegateProxy and then initializes that proxy. getDelegateProxy
 * returns null until doInitialize has finished.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.util.Log;

import com.tencent.gaya.framework.BaseCompRefer;
import com.tencent.gaya.framework.BizFactory;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.LifecycleComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BizComponentFactory implements BizFactory {

    /**
     * If nothing is registered yet, a throwaway ComponentManager installs only the built-in refers
     * so that the lookup has something to resolve; if anything is already registered, the lookup
     * runs directly.
     */
    public static Class<? extends Component> findComponent(int bizId, Class<? extends Component> compClass) {
        final Set<Class<? extends Component>> comps = BaseCompRefer.getComponents();
        if (comps.isEmpty()) {
            // nothing registered yet: install the built-in refers first
            final ComponentManager mgr = new ComponentManager();
            mgr.installRefers2(null);
        }
        return BaseCompRefer.getComponentImplClass(bizId, compClass);
    }

    /**
     * Returns only what saveCacheObj stored under the same bizId, component class and object
     * class, otherwise null; the cast is unchecked, so a wrong objClass fails only where the
     * caller uses the value.
     */
    public static <T> /*@Nullable*/T getCacheObj(int bizId, Class<? extends Component> compClass, Class<T> objClass) {
        ClassPairKey pair = new ClassPairKey(bizId, compClass, objClass);
        return (T) sDefineImplObjMap.get(pair);
    }

    /**
     * Shared by every factory instance and every bizId, since the key carries the bizId.
     */
    private static final Map<ClassPairKey, Object> sDefineImplObjMap = new HashMap<>();

    public static <B> /*@Nullable*/Class<B> getCompRefBuildImplementClass(int bizId,
                                                                          Class<? extends Component> compClass,
                                                                          Class<B> buildClass) {
        // Checks the cache first; on a miss, finds the implementation, reads its @SDKCompRefer and
        // caches the first builder class assignable to buildClass. Null results are not cached, so
        // a miss repeats the whole lookup on every call.
        ClassPairKey pair = new ClassPairKey(bizId, compClass, buildClass);
        Class cacheCls = sDefineImplClassMap.get(pair);
        if (cacheCls != null) {
            return cacheCls;
        }
        Class<? extends Component> comp = findComponent(bizId, compClass);
        if (comp == null) {
            return null;
        }
        SDKCompRefer referAnnotation = comp.getAnnotation(SDKCompRefer.class);
        if (referAnnotation == null) {
            return null;
        }
        // The order of builderClasses matters: if two entries are assignable to buildClass, the
        // first one wins.
        for (Class cls : referAnnotation.builderClasses()) {
            if (buildClass.isAssignableFrom(cls)) {
                sDefineImplClassMap.put(pair, cls);
                return cls;
            }
        }
        return null;
    }

    public static <B> /*@Nullable*/Class<B> getCompRefOptionImplementClass(int bizId, Class<? extends Component> compClass,
                                                                           Class<B> buildClass) {
        // Same steps as the builder lookup but over optionsClasses. It uses the same cache map, so
        // a builder lookup and an option lookup with the same triple are answered by whichever one
        // filled the cache first.
        ClassPairKey pair = new ClassPairKey(bizId, compClass, buildClass);
        Class cacheCls = sDefineImplClassMap.get(pair);
        if (cacheCls != null) {
            return cacheCls;
        }
        Class<? extends Component> comp = findComponent(bizId, compClass);
        if (comp == null) {
            return null;
        }
        SDKCompRefer annotation = comp.getAnnotation(SDKCompRefer.class);
        if (annotation == null) {
            return null;
        }
        for (Class cls : annotation.optionsClasses()) {
            if (buildClass.isAssignableFrom(cls)) {
                sDefineImplClassMap.put(pair, cls);
                return cls;
            }
        }
        return null;
    }

    private static final Map<ClassPairKey, Class> sDefineImplClassMap = new HashMap<>();

    public static <T> void saveCacheObj(int bizId, Class<? extends Component> compClass, Class<T> objClass, /*@Nullable*/T obj) {
        // A null obj is ignored rather than stored, so any earlier value under the same key stays
        // in place.
        if (obj == null) {
            return;
        }
        ClassPairKey pair = new ClassPairKey(bizId, compClass, objClass);
        sDefineImplObjMap.put(pair, obj);
    }

    private final int bizId;
    /**
     * Set only after the proxy has been initialized. If a call throws part-way, the flag stays
     * false and the next call runs the whole sequence again.
     */
    private volatile boolean mInitialized;

    private final ComponentManager mCompReferMap = new ComponentManager();
    private DelegateProxy mDelegateProxy;

    public BizComponentFactory(int bizId) {
        this.bizId = bizId;
    }

    public void doInitialize(Context context, BizOptions opts) {
        if (mInitialized) {
            return;
        }
        List<ComponentRefer> refers = loadComponentRefers();
        // installRefers2 runs the built-in refers first and appends this factory's refers after
        // them.
        mCompReferMap.installRefers2(refers);
        Set<Class<? extends Component>> comps = BaseCompRefer.getComponents();
        // Orders every component registered in BaseCompRefer, not only those from this factory's
        // refers.
        List<ComponentManager.CompInfo> infos = ComponentManager.resolveInitOrder(getBizId(), Collections.unmodifiableSet(comps));
        mDelegateProxy = new DelegateProxy(context, getBizId(), opts);
        for (ComponentManager.CompInfo info : infos) {
            Component component = info.instance;
            // Components that are not LifecycleComponent are still instantiated by
            // resolveInitOrder but are not handed to the proxy.
            if (component instanceof LifecycleComponent) {
                mDelegateProxy.registerComponent(info.compClass, (LifecycleComponent) component);
            }
        }
        mDelegateProxy.initialize();
        mInitialized = true;
    }

    public abstract List<ComponentRefer> loadComponentRefers();

    public int getBizId() {
        return bizId;
    }

    public ComponentRefer innerBuildComponentRefer(int bizId,
                                                   Class<? extends Component> compClass,
                                                   Class<? extends Component> implClass) {
        // The refer registers implClass under the bizId argument, which can differ from this
        // factory's own bizId.
        return new BaseCompRefer() {
            @Override
            public void installRefers() {
                addRefers(compClass, bizId, implClass);
            }
        };
    }

    public /*@Nullable*/DelegateProxy getDelegateProxy() {
        if (mDelegateProxy == null) {
            // Only logs an error telling the caller to run GayaSDK.initBiz() first; the null is
            // still returned.
            Log.e("SDK.FWK", "未执行初始化，请调用GayaSDK.initBiz()");
        }
        return mDelegateProxy;
    }
}
