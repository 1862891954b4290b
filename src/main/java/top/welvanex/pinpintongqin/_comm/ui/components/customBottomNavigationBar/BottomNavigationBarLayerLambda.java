/*
 * Wraps two one-argument callbacks in one Function1 whose variant, set once in the constructor,
 * decides which static handler receives the argument.
 */
package top.welvanex.pinpintongqin._comm.ui.components.customBottomNavigationBar;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.navigation.h1_2;

import kotlin.jvm.functions.Function1;

public final class BottomNavigationBarLayerLambda implements Function1 {
    public final int variant;

    public BottomNavigationBarLayerLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 casts the argument to GraphicsLayerScope; every other value casts it to h1_2,
        // so a wrong pairing throws ClassCastException.
        switch (this.variant) {
            case 0:
                return CustomBottomNavigationBarKt$CustomBottomNavigationBar$2.applyGraphicsLayer((GraphicsLayerScope) obj);
            default:
                return CustomBottomNavigationBarKt$CustomBottomNavigationBar$2.configureNavigation((h1_2) obj);
        }
    }
}
