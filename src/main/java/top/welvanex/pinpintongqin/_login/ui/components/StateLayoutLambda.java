/*
 * Backs two one-argument callbacks with a single captured MutableState. With selector 0 the state
 * must be a MutableFloatState and the argument a GraphicsLayerScope, both handed to
 * applyRotationLayer. Any other selector passes the state and a TextLayoutResult to
 * PrivacyPolicyDialogKt.setLayoutResult.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

// Applies the captured state to a graphics layer or stores a text layout result, chosen by selector.
public final class StateLayoutLambda implements Function1 {
    public final MutableState state;
    public final int selector;

    public StateLayoutLambda(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The captured state must implement MutableFloatState; any other MutableState
                // throws ClassCastException here.
                return ImageRotationCaptchaDialogKt.applyRotationLayer((MutableFloatState) this.state, (GraphicsLayerScope) obj);
            default:
                return PrivacyPolicyDialogKt.setLayoutResult(this.state, (TextLayoutResult) obj);
        }
    }
}
