/*
 * Runtime-retained annotation holding one string value, readable through reflection.
 */
package androidx.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d1_2 {

    String value();
}
