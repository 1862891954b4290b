/*
 * Packs the disposable-effect bodies of two map screens into one Function1, chosen when the object
 * is built. The list-taking constructor routes invoke to MapForCreateTripKt.mapDisposableEffect
 * with two lists and four states. The all-state constructor routes it to
 * MapViewForPassStartTripKt.mapViewDisposableEffect with six states. The two extra slots hold
 * lists or states depending on the constructor, and invoke casts them back to match.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

import top.welvanex.pinpintongqin._pass._startTrip.ui.components.MapViewForPassStartTripKt;

/**
 * DisposableEffect body; {@code selector} picks which lambda body runs.
 */
public final class EffectScopeFunction implements kotlin.jvm.functions.Function1 {
    /**
     * No constructor takes selector from the caller; each one fixes it (0 for lists, 1 for
     * states), so the selector always agrees with what the extras hold.
     */
    public final int selector;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    /**
     * Typed Object so the same slot can hold a List under selector 0 and a MutableState under
     * selector 1.
     */
    public final java.lang.Object firstExtra;
    public final java.lang.Object secondExtra;

    public EffectScopeFunction(androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState firstExtra, androidx.compose.runtime.MutableState secondExtra) {
        this.selector = 1;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }

    public EffectScopeFunction(java.util.List firstExtra, java.util.List secondExtra, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, androidx.compose.runtime.MutableState fourthState) {
        this.selector = 0;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Constructors only ever set 0 or 1, so default is reached only with selector 1.
        switch (selector) {
            case 0: {
                androidx.compose.runtime.DisposableEffectScope scope = (androidx.compose.runtime.DisposableEffectScope) obj;
                java.util.List firstList = (java.util.List) firstExtra;
                java.util.List secondList = (java.util.List) secondExtra;
                // The two lists come first and the effect scope comes last, after the four states.
                return MapForCreateTripKt.mapDisposableEffect(firstList, secondList, firstState, secondState, thirdState, fourthState, scope);
            }
            default: {
                androidx.compose.runtime.DisposableEffectScope scope = (androidx.compose.runtime.DisposableEffectScope) obj;
                androidx.compose.runtime.MutableState fifthState = (androidx.compose.runtime.MutableState) firstExtra;
                // firstExtra becomes the fifth state and secondExtra the sixth, placed after the
                // four state fields and before the scope.
                return MapViewForPassStartTripKt.mapViewDisposableEffect(firstState, secondState, thirdState, fourthState, fifthState, (androidx.compose.runtime.MutableState) secondExtra, scope);
            }
        }
    }
}
