// Stand-in for a type of Tencent's "gaya" SDK framework (the annotation that names the interfaces and option/builder classes of a component implementation) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used elements.
package com.tencent.gaya.framework.annotation;

import com.tencent.gaya.framework.Component;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SDKCompRefer {
    Class<? extends Component>[] interfaceCls();

    Class<?>[] optionsClasses() default {};

    Class<?>[] builderClasses() default {};
}
