// Stand-in for a type of Tencent's "gaya" foundation API (the header pairs of a service method) that the decompiled com/tencent/gaya/foundation/internal/*.java read; only the read elements.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceHeader {
    String[] keys() default {};

    String[] values() default {};
}
