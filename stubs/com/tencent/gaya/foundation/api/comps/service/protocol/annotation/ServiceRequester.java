// Stand-in for a type of Tencent's "gaya" foundation API (the request description of a service method) that the decompiled com/tencent/gaya/foundation/internal/*.java read; only the read elements.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceRequester {
    NetRequest.NetMethod method() default NetRequest.NetMethod.GET;

    String authority() default "";

    String path() default "";

    String userAgent() default "";

    String[] queryKeys() default {};

    String constQuery() default "";

    int retry() default 0;

    boolean useExtraQuery() default false;

    NetRequest.ResponseBodyType respBodyType() default NetRequest.ResponseBodyType.STRING;

    ServiceHeader head() default @ServiceHeader;
}
