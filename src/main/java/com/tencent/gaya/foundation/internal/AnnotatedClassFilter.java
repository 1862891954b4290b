/*
 * Tests stream elements for the SDKCompRefer annotation, matching only classes that carry it;
 * every element must be a Class, or the cast fails.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.Streams;

public final class AnnotatedClassFilter extends Streams.FindFilter {
    @Override // com.tencent.gaya.framework.tools.Streams.FindFilter
    public final boolean find(Object obj) {
        return ((Class) obj).getAnnotation(SDKCompRefer.class) != null;
    }
}
