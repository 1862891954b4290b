// Stand-in for a type of Tencent's "gaya" foundation API (marks a service method whose response is saved to a file) that the decompiled com/tencent/gaya/foundation/internal/*.java read; only the read elements.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetFileResolver {
    String outFile();

    int[] queryRange() default {};
}
