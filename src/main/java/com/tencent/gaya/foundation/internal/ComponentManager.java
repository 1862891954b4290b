/*
 * Registers, orders and instantiates framework components. collectRefers looks up a
 * CompRefer_<module> class for each built-in component from its @SDKComp and creates it, and
 * installRefers2 runs those refers plus any the caller supplies. resolveInitOrder groups
 * components by their @SDKComp dependencies, raises each dependency's priority above its owner's,
 * sorts the result and obtains an instance per class through getComponent. getComponent applies
 * the singleton and global flags, using two static caches: globalInfos per class and scopedInfos
 * per bizId. These caches are shared by all ComponentManager instances and all business ids.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.foundation.api.comps.tools.SDKCache;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.framework.BaseCompRefer;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.exception.IllegalDependentException;
import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentManager {

    /**
     * The array order sets the order in which built-in refers are collected and installed.
     * Membership in the array also gives a component starting priority 1000 in getOrCreateInfo.
     */
    static final Class<? extends Component>[] builtInComponents = new Class[]{
            SDKFunc.class,
            SDKLog.class,
            SDKFileFinder.class,
            SDKCache.class,
            SDKCloudControl.class,
            SDKInfo.class,
            SDKNetwork.class,
            SDKProtocol.class,
            SDKJobs.class,

            SDKCrashMonitor.class,
            SDKReport.class,
    };
    /**
     * Written both by getOrCreateInfo, whose entries have no instance, and by getComponent for
     * global singletons. A global singleton lookup that finds an instance-less entry creates an
     * instance and replaces the entry.
     */
    static final Map<Class<? extends Component>, CompInfo> globalInfos = new HashMap<>();
    // <biz id,CompInfo>
    static final Map<Integer, List<CompInfo>> scopedInfos = new HashMap<>();

    private List<ComponentRefer> collectRefers() {
        List<ComponentRefer> refers = new ArrayList<>();
        for (Class<? extends Component> compClass : builtInComponents) {
            SDKComp annotation = compClass.getAnnotation(SDKComp.class);
            if (annotation == null) {
                throw new IllegalDependentException("组件必须添加@SDKComp注解声明：" + compClass);
            }
            String module = annotation.module();
            String refClsPrefix = annotation.referClsPrefix();
            if (TextUtils.isEmpty(module)) {
                continue;
            }
            Class cls = ReflectTool.findClass(TextUtils.isEmpty(refClsPrefix) ? "com.tencent.gaya.CompRefer_" + module : "com.tencent.gaya." + annotation.referClsPrefix() + ".CompRefer_" + module,
                    ComponentManager.class.getClassLoader());
            if (cls == null) {
                continue;
            }
            ComponentRefer compRefer = (ComponentRefer) ReflectTool.newInstance(cls);
            if (compRefer == null) {
                continue;
            }
            refers.add(compRefer);
        }
        return refers;
    }

    public void installRefers2(/*@Nullable*/List<ComponentRefer> refers) {
        // A null argument installs only the built-ins. Refers that are not BaseCompRefer are
        // collected but never have installRefers called.
        final List<ComponentRefer> referType2 = collectRefers();
        if (refers != null) {
            referType2.addAll(refers);
        }
        for (ComponentRefer refer : referType2) {
            if (refer instanceof BaseCompRefer) {
                ((BaseCompRefer) refer).installRefers();
            }
        }
    }

    /**
     * To resolve component dependence graph, sort by priority
     *
     * @return sorted comp infos
     */
    /*@NonNull*/
    public static List<CompInfo> resolveInitOrder(int bizId, Set<Class<? extends Component>> compClz) {
        // Stays null when compClz is empty, and that case leads to an empty result.
        List<DependencyResolver> resolveList = null;
        for (Class<? extends Component> clazz : compClz) {
            DependencyResolver dependencies = new DependencyResolver(clazz);
            SDKComp comp = clazz.getAnnotation(SDKComp.class);
            if (comp == null) {
                throw new IllegalDependentException("组件必须添加@SDKComp注解声明：" + clazz);
            }
            // The HashSet drops duplicate dependencies, and the declared order is not kept.
            Set<Class<? extends Component>> allDepComps = new HashSet<>(Streams.asList(comp.dependencies()));
            List<Class<? extends Component>> depList = new ArrayList<>(Collections.unmodifiableCollection(allDepComps));
            dependencies.addDependencies(depList);
            if (resolveList == null) {
                resolveList = new ArrayList<>();
            }
            if (resolveList.isEmpty()) {
                resolveList.add(dependencies);
                continue;
            }
            boolean merged = false;
            for (DependencyResolver resolve : resolveList) {
                // A new resolver is folded into every existing one that has the same owner or
                // already depends on the new owner, and that group takes over the new
                // dependencies. The loop does not stop at the first match. A rejection from
                // addDependencies is rethrown as a mutual-dependency error that names both
                // classes.
                if (resolve.ownerInfo == dependencies.ownerInfo || (resolve.dependencies != null && resolve.dependencies.contains(dependencies.ownerInfo))) {
                    try {
                        resolve.addDependencies(Streams.map(dependencies.dependencies, new ComponentClassExtractor()));
                        merged = true;
                    } catch (IllegalDependentException e) {
                        throw new IllegalDependentException(resolve.ownerInfo.compClass + "和" + dependencies.ownerInfo.compClass + "]组件相互依赖");
                    }
                }
            }
            if (!merged) {
                resolveList.add(dependencies);
            }
        }
        // 按优先级排序
        List<Class<? extends Component>> topoOrder;
        if (resolveList == null || resolveList.isEmpty()) {
            topoOrder = Collections.emptyList();
        } else {
            Set<CompInfo> allCompInfoSet = new HashSet<>();
            for (DependencyResolver resolver : resolveList) {
                for (CompInfo info : resolver.dependencies) {
                    CompInfo compInfo = resolver.ownerInfo;
                    // A single pass in list order. For example, with an owner at 1000 and a
                    // dependency at 0, the dependency becomes 1001; a dependency already at 1005
                    // stays at 1005. Longer chains can therefore depend on the order of the
                    // groups.
                    if (info.priority <= compInfo.priority) {
                        info.priority = compInfo.priority + 1;
                    }
                }

                // Because CompInfo equality uses only compClass, the set holds one entry per class
                // however many groups mention it.
                allCompInfoSet.addAll(resolver.dependencies);
                allCompInfoSet.add(resolver.ownerInfo);
            }
            List<CompInfo> compInfoList = new ArrayList<>(allCompInfoSet);
            // The order comes from ComponentSortComparator, and the classes are then pulled out in
            // that order.
            Collections.sort(compInfoList, new ComponentSortComparator(0));
            topoOrder = Streams.map(compInfoList, new ComponentClassListExtractor());
        }
        // init
        List<CompInfo> needInitList = new ArrayList<>();
        for (Class<? extends Component> compCls : topoOrder) {
            // May create instances at this point. A class is skipped only if both the
            // implementation and the proxy fallback give null.
            Component component = getComponent(bizId, compCls);
            if (component == null) {
                continue;
            }
            // The returned infos keep the sorted order but carry priority 0, since priority is not
            // copied.
            CompInfo info = new CompInfo(compCls);
            info.bizId = bizId;
            info.instance = component;
            needInitList.add(info);
        }
        return needInitList;
    }

    /**
     * Built-ins get the short-tagged constructor and start at priority 1000. Any other class gets
     * the char-tagged one and starts at 0. The result is cached in globalInfos.
     */
    public static CompInfo getOrCreateInfo(Class<? extends Component> compCls) {
        CompInfo info = globalInfos.get(compCls);
        if (info == null) {
            // build compInfo
            // 是否属于内置组件
            boolean builtIn = Streams.contains(Streams.asList(builtInComponents), compCls);
            if (builtIn) {
                info = new CompInfo(compCls, (short) 0);
            } else {
                info = new CompInfo(compCls, (char) 0);
            }
            globalInfos.put(compCls, info);
        }
        return info;
    }

    /**
     * @see ComponentManager#resolveInitOrder(int, Set)
     */
    public static <C extends Component> /*@Nullable*/C getComponent(final int bizId,
                                                                   final Class<C> compClass) {
        final SDKComp compAnnotation = compClass.getAnnotation(SDKComp.class);
        if (compAnnotation == null) {
            throw new IllegalDependentException("组件必须添加@SDKComp注解声明：" + compClass);
        }
        boolean global = compAnnotation.global();
        boolean singleton = compAnnotation.singleton();

        Class<? extends Component> impl1 = BaseCompRefer.getComponentImplClass(bizId, compClass);
        CompInfo info;
        Component instance = null;
        // Only singletons are looked up in the caches. Non-singletons get a fresh instance on
        // every call.
        if (singleton) {
            if (global) {
                info = globalInfos.get(compClass);
            } else {
                List<CompInfo> bizInfo = scopedInfos.get(bizId);
                if (bizInfo == null) {
                    info = null;
                } else {
                    // For a scoped singleton, searches only the list of this bizId, filtered by
                    // bizId and class.
                    info = Streams.singleWhere(bizInfo, new ComponentIdClassFilter(bizId, compClass));
                }
            }
            if (info != null) {
                instance = info.instance;
            }
        }
        if (instance == null) {
            // Prefers the registered implementation class. If there is none, or it cannot be
            // created, a proxy of compClass is used.
            if (impl1 != null) {
                instance = (Component) ReflectTool.newInstance(impl1);
            }
            if (instance == null) {
                instance = ReflectTool.newProxyInstance(compClass);
            }
            if (singleton) {
                info = new CompInfo(compClass);
                info.bizId = bizId;
                info.instance = instance;
                if (global) {
                    // The check runs after creation, so a stateful global singleton throws and is
                    // not cached; the next call creates and throws again.
                    if (StatefullComponent.class.isAssignableFrom(instance.getClass())) {
                        throw new IllegalDependentException("全局单例组件[" + compClass + "]必须是继承StatelessComponent类");
                    }
                    globalInfos.put(compClass, info);
                } else {
                    // Each bizId gets its list lazily, on its first scoped singleton.
                    List<CompInfo> infoList = scopedInfos.get(bizId);
                    if (infoList == null) {
                        infoList = new ArrayList<>();
                        scopedInfos.put(bizId, infoList);
                    }
                    infoList.add(info);
                }
            }
        }
        return (C) instance;
    }

    public static <C extends Component> boolean isOwnedByOtherBiz(int bizId, Class<C> compClass) {
        CompInfo info = globalInfos.get(compClass);
        // True only when a global entry exists under a different bizId. Entries made by
        // getOrCreateInfo have bizId 0, so they count as owned by another biz for any non-zero
        // bizId.
        return info != null && info.bizId != bizId;
    }

    /**
     * Equality and hash use compClass only, so bizId, priority and instance are ignored when
     * CompInfos are compared or put in sets.
     */
    public static final class CompInfo {
        int bizId;
        int priority;
        public final Class<? extends Component> compClass;
        public /*@Nullable*/Component instance;

        private CompInfo(Class<? extends Component> compClass) {
            this.compClass = compClass;
        }

        /**
         * The byte tag only selects this overload, which starts priority at 1000; the plain
         * constructor leaves it at 0.
         */
        private CompInfo(Class<? extends Component> compClass, byte reserved) {
            this.compClass = compClass;
            this.priority = 1000;
        }

        /**
         * The char tag only picks the overload, giving priority 0.
         */
        public CompInfo(Class compClass, char reserved) {
            this(compClass);
        }

        // built-in components start with priority 1000
        public CompInfo(Class compClass, short reserved) {
            this(compClass, (byte) 0);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CompInfo compInfo = (CompInfo) o;
            return compClass != null ? compClass.equals(compInfo.compClass) : compInfo.compClass == null;
        }

        @Override
        public int hashCode() {
            return compClass != null ? compClass.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "CompInfo{" +
                    "comp=" + compClass +
                    '}';
        }
    }
}
