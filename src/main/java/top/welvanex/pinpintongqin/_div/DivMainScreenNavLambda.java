/*
 * Forwards its single argument, cast to h1_2, to
 * DivMainScreenKt$DivMainScreen$3$1$1$1$1.configurePopUpTo and returns that result.
 */
package top.welvanex.pinpintongqin._div;

import androidx.navigation.h1_2;

import kotlin.jvm.functions.Function1;

public final class DivMainScreenNavLambda implements Function1 {
    @Override
    public final Object invoke(Object builder) {
        return DivMainScreenKt$DivMainScreen$3$1$1$1$1.configurePopUpTo((h1_2) builder);
    }
}
