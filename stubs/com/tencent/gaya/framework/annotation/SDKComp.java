// Stand-in for a type of Tencent's "gaya" SDK framework (the annotation that declares a component interface) that the decompiled com/tencent/gaya/foundation/internal/*.java read; only the read elements.
package com.tencent.gaya.framework.annotation;

import com.tencent.gaya.framework.Component;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SDKComp {
    String module() default "";

    String referClsPrefix() default "";

    Class<? extends Component>[] dependencies() default {};

    boolean global() default true;

    boolean singleton() default true;

    boolean lazyInitialize() default false;
}
