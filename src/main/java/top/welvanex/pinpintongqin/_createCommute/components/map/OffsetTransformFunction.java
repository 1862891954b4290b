/*
 * Holds four callbacks that capture nothing, picked by selector: a tap handler taking an Offset, a
 * graphics-layer block, a checked-change handler and a click wrapper taking a Function0. Each
 * branch casts the argument to the type its body expects, so the selector must match what the
 * caller passes.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

/**
 * Capture-free single-argument lambda; {@code selector} picks which body runs.
 */
public final class OffsetTransformFunction implements kotlin.jvm.functions.Function1 {
    public final int selector;

    public OffsetTransformFunction(int selector) {
        this.selector = selector;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (selector) {
            case 0: {
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
                return MapWithAddStationControlsKt$MapWithAddStationControls$3$1.ignoreTap(offset);
            }
            case 1: {
                androidx.compose.ui.graphics.GraphicsLayerScope layerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                return AddressSuggestDropdownKt.clipGraphicsLayer(layerScope);
            }
            case 2: {
                // Unboxing means a null argument throws NullPointerException before the handler
                // runs.
                boolean checked = ((java.lang.Boolean) obj).booleanValue();
                return MapForCreateTripKt.onCheckedChange(checked);
            }
            // Selector 3 and any value outside 0 to 2 reach this branch.
            default: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj;
                return MapWithAddStationControlsKt.ignoreClick(action);
            }
        }
    }
}
