/*
 * Maps each stream element, which must be a ComponentManager.CompInfo, to its compClass during
 * list conversion.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.Streams;

public final class ComponentClassListExtractor extends Streams.ListFilter {
    @Override // com.tencent.gaya.framework.tools.Streams.ListFilter
    public final Object each(Object obj) {
        return ((ComponentManager.CompInfo) obj).compClass;
    }
}
