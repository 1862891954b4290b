/*
 * Stateless one-argument callback that applies one of two layer transformations to the
 * GraphicsLayerScope it receives, chosen by kind.
 */
package top.welvanex.pinpintongqin._createCommute.components.dialog;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class GraphicsLayerLambda implements Function1 {
    public final /* synthetic */ int kind;

    public /* synthetic */ GraphicsLayerLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 applies the delegate scale; any other value applies the invite scale.
        switch (this.kind) {
            case 0:
                return InputRouteInfoDialogKt$DivInputRouteInfoDialog$1.applyDelegateScale((GraphicsLayerScope) obj);
            default:
                return InputRouteInfoDialogKt$DivInputRouteInfoDialog$1.applyInviteScale((GraphicsLayerScope) obj);
        }
    }
}
