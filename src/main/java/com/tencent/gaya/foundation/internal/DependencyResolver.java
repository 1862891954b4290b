/*
 * Records which components a component depends on and raises each dependency's priority above the
 * owner's. A descending priority sort then places dependencies ahead of the components that need
 * them.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.exception.IllegalDependentException;

import java.util.ArrayList;
import java.util.List;

public final class DependencyResolver {

    public final ComponentManager.CompInfo ownerInfo;
    public ArrayList<ComponentManager.CompInfo> dependencies;

    public DependencyResolver(Class cls) {
        this.ownerInfo = ComponentManager.getOrCreateInfo(cls);
    }

    public final void addDependencies(List list) {
        if (list == null) {
            return;
        }
        ComponentManager.CompInfo compInfo = this.ownerInfo;
        Class cls = compInfo.compClass;
        // Every entry is checked before any is added, so a list naming the owner itself throws
        // IllegalDependentException and leaves the dependency list unchanged.
        for (Class dependency : (List<Class>) list) {
            if (cls == dependency) {
                throw new IllegalDependentException("\u4f9d\u8d56\u7ec4\u4ef6[" + dependency + "]\u76f8\u4e92\u5f15\u7528! ");
            }
        }
        if (this.dependencies == null) {
            this.dependencies = new ArrayList();
        }
        for (Class dependency : (List<Class>) list) {
            ComponentManager.CompInfo orCreateInfo = ComponentManager.getOrCreateInfo(dependency);
            // A class listed twice, or already added by an earlier call, is skipped and its
            // priority left alone.
            if (!this.dependencies.contains(orCreateInfo)) {
                this.dependencies.add(orCreateInfo);
                int dependencyPriority = orCreateInfo.priority;
                int ownerPriority = compInfo.priority;
                // a dependency must rank above the component that needs it
                if (dependencyPriority <= ownerPriority) {
                    // With the owner at 3, a dependency at 3 or lower becomes 4; a dependency
                    // already at 6 keeps 6.
                    orCreateInfo.priority = ownerPriority + 1;
                }
            }
        }
    }
}
