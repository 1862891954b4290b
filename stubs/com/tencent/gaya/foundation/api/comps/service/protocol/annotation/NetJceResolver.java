// Stand-in for a type of Tencent's "gaya" foundation API (marks a service method whose request and response are JCE structs) that the decompiled com/tencent/gaya/foundation/internal/*.java read; only the read elements.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetJceResolver {
    Class<?> inJce();

    Class<?> outJce();

    int[] queryRange() default {};
}
