/*
 * Zero-argument callback that hands a fixed string to a wrapped one-argument callback: id 0 sends
 * an empty string and every other id sends one fixed literal. A null callback makes invoke do
 * nothing but return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallback implements Function0 {
    // Selects which text is passed to the callback
    public final int lambdaId;
    public final Function1 callback;

    public StringCallback(Function1 callback, int lambdaId) {
        this.lambdaId = lambdaId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                Function1 emptyTarget = this.callback;
                if (emptyTarget != null) {
                    emptyTarget.invoke("");
                }
                return Unit.INSTANCE;
            // Any id other than 0, negative ones included, takes this branch.
            default:
                Function1 textTarget = this.callback;
                if (textTarget != null) {
                    textTarget.invoke("\u5f97\u52a0\u94b1");
                }
                return Unit.INSTANCE;
        }
    }
}
