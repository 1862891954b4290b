package top.welvanex.pinpintongqin._pass;

import androidx.navigation.h1_2;

import kotlin.jvm.functions.Function1;

// Navigation options callback of the passenger main screen.
public final class PassMainScreenLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an h1_2 instance; any other type throws ClassCastException.
        return PassMainScreenKt$PassMainScreen$3$1$1$1$1.configurePopUpTo((h1_2) obj);
    }
}
