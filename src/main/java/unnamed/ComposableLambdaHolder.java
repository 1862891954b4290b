/*
 * Holds seven composable lambdas that are created once, when the class is initialized, and shared
 * by every caller. Each one wraps a content object's INSTANCE, so composition reuses that one
 * lambda instead of allocating a new one per call.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    /**
     * The first argument is the key the runtime stores for this lambda's group, and the second is
     * the tracked flag, which is false for all seven fields.
     */
    public static final ComposableLambda lambdaOne
            = ComposableLambdaKt.composableLambdaInstance(1546738502, false, LambdaOneContent.INSTANCE);

    public static final ComposableLambda lambdaTwo
            = ComposableLambdaKt.composableLambdaInstance(1526799231, false, LambdaTwoContent.INSTANCE);
    public static final ComposableLambda lambdaThree
            = ComposableLambdaKt.composableLambdaInstance(-559043584, false, HideRouteDialogLambda.INSTANCE);

    public static final ComposableLambda lambdaFour
            = ComposableLambdaKt.composableLambdaInstance(-1112637442, false, LambdaFourContent.INSTANCE);

    public static final ComposableLambda lambdaFive
            = ComposableLambdaKt.composableLambdaInstance(1650080897, false, NoticeRefreshLambda.INSTANCE);

    public static final ComposableLambda lambdaSix
            = ComposableLambdaKt.composableLambdaInstance(1416561249, false, ApplyJoinTripLambda.INSTANCE);

    public static final ComposableLambda lambdaSeven
            = ComposableLambdaKt.composableLambdaInstance(1096487039, false, LambdaSevenContent.INSTANCE);
}
