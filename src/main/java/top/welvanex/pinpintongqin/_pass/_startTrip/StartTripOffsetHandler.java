/*
 * Tap callback that casts its argument to an Offset and returns the result of the start-trip
 * screen's tap handler.
 */
package top.welvanex.pinpintongqin._pass._startTrip;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class StartTripOffsetHandler implements Function1 {
    @Override
    public final Object invoke(Object offset) {
        return PassStartTripScreenKt$PassStartTripScreen$2$1.onTap((Offset) offset);
    }
}
