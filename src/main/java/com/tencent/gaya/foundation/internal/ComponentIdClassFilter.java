/*
 * Matches a CompInfo only when its bizId equals componentId and its compClass is the very same
 * Class object as componentClass. A find over component records therefore picks the entry for one
 * id and class pair.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

public final class ComponentIdClassFilter extends Streams.FindFilter {
    public final int componentId;
    public final Class componentClass;

    public ComponentIdClassFilter(int componentId, Class componentClass) {
        this.componentId = componentId;
        this.componentClass = componentClass;
    }

    @Override // com.tencent.gaya.framework.tools.Streams.FindFilter
    public final boolean find(Object obj) {
        ComponentManager.CompInfo compInfo = (ComponentManager.CompInfo) obj;
        return compInfo.bizId == this.componentId && compInfo.compClass == this.componentClass;
    }
}
