// Stand-in for a type of Tencent's "gaya" SDK framework (the registry binding component interfaces to implementations per business) that the decompiled com/tencent/gaya/foundation/internal/*.java call and extend; only the used members.
package com.tencent.gaya.framework;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseCompRefer implements ComponentRefer {
    private static final Map<Class<? extends Component>, Map<Integer, Class<? extends Component>>> REFERS = new HashMap<>();

    public abstract void installRefers();

    /** Binds compClass to implClass for bizId. */
    protected void addRefers(Class<? extends Component> compClass, int bizId, Class<? extends Component> implClass) {
        synchronized (REFERS) {
            Map<Integer, Class<? extends Component>> byBiz = REFERS.get(compClass);
            if (byBiz == null) {
                byBiz = new HashMap<>();
                REFERS.put(compClass, byBiz);
            }
            byBiz.put(bizId, implClass);
        }
    }

    /** Every component interface bound so far. */
    public static Set<Class<? extends Component>> getComponents() {
        synchronized (REFERS) {
            return new LinkedHashSet<>(REFERS.keySet());
        }
    }

    /** The implementation bound to compClass for bizId, else the one for business 0, else null. */
    public static Class<? extends Component> getComponentImplClass(int bizId, Class<? extends Component> compClass) {
        synchronized (REFERS) {
            Map<Integer, Class<? extends Component>> byBiz = REFERS.get(compClass);
            if (byBiz == null) {
                return null;
            }
            Class<? extends Component> impl = byBiz.get(bizId);
            return impl != null ? impl : byBiz.get(0);
        }
    }
}
