/*
 * Packs two one-argument handlers that share a MutableState and two Object fields. Selector 0
 * treats the argument as a tap Offset and passes it to handleLinkTap with an AnnotatedString and a
 * Function1 link callback. Any other selector treats the argument as a Float slider value and
 * passes it to onSliderChanged with two MutableFloatState fields. The fields are reinterpreted per
 * branch, so the constructor arguments must match the selector that will be used.
 */
package top.welvanex.pinpintongqin._login.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

// Handles a tap on the clickable text or a rotation slider change, chosen by selector.
public final class ClickableTextOrRotationLambda implements Function1 {
    public final MutableState state;
    public final int selector;
    /**
     * Holds an AnnotatedString for taps, or a MutableFloatState for the slider.
     */
    public final Object $annotatedText;
    public final Object $onLinkClick;

    public ClickableTextOrRotationLambda(Object annotatedText, MutableState state, Object onLinkClick, int selector) {
        this.selector = selector;
        this.state = state;
        this.$annotatedText = annotatedText;
        this.$onLinkClick = onLinkClick;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                Offset offset = (Offset) obj;
                return PrivacyPolicyDialogKt$ClickableText$1$1.handleLinkTap(this.state, (AnnotatedString) this.$annotatedText, (Function1) this.$onLinkClick, offset);
            default:
                // The boxed Float is unboxed here, so a null argument throws NullPointerException.
                float floatValue = (Float) obj;
                return ImageRotationCaptchaDialogKt.onSliderChanged(this.state, (MutableFloatState) this.$annotatedText, (MutableFloatState) this.$onLinkClick, floatValue);
        }
    }
}
