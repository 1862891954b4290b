/*
 * Wraps one of six confirm or permission actions, chosen by an integer kind, in a no-argument
 * callback. Each instance holds four untyped arguments, and invoke casts them to the parameter
 * types of the chosen function before calling it. The order of arguments given to the constructor
 * must therefore match that function's parameters.
 */
package top.welvanex.pinpintongqin._comm.ui.components.icon

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import tripflow.StartTripFlowHandler
import java.time.ZoneId
import kotlin.jvm.internal.Ref
import top.welvanex.pinpintongqin.MainViewModel
import top.welvanex.pinpintongqin._comm.TencentLocationService
import top.welvanex.pinpintongqin._comm.model.StationType
import top.welvanex.pinpintongqin._createCommute.components.dialog.confirmInput
import top.welvanex.pinpintongqin._createCommute.components.dialog.divConfirmClick
import top.welvanex.pinpintongqin._createCommute.components.dialog.passConfirmClick
import top.welvanex.pinpintongqin._pass._comm.ui.components.onConfirmClick
import top.welvanex.pinpintongqin._pass._divTrip.confirmDateSelection

// Shared callback that picks one of several dialog and map actions by kind.
class DispatchThunk(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 4 each map to a fixed function. Any other value, negative numbers included,
        // goes to confirmDateSelection, and its arguments are cast for that call.
        when (kind) {
            // A wrong argument type shows up as a ClassCastException only when invoke runs, not
            // when the thunk is built. Because of erasure, casts to generic types such as
            // MutableState<Boolean> check only the raw type.
            0 -> checkLocationPermission(arg1 as StartTripFlowHandler, arg2 as Ref.ObjectRef<Function0<Unit>?>, arg3 as TencentLocationService, arg4 as MainViewModel)
            1 -> passConfirmClick(arg1 as StationType, arg2 as (String) -> Unit, arg3.castTo(), arg4.castTo())
            2 -> divConfirmClick(arg1.castTo(), arg2.castTo(), arg3.castTo(), arg4 as MutableState<Boolean>)
            3 -> confirmInput(arg1.castTo(), arg2 as MutableState<String>, arg3 as MutableIntState, arg4.castTo())
            4 -> onConfirmClick(arg1 as (String) -> Unit, arg2 as (String, () -> Unit) -> Unit, arg3 as MutableState<Boolean>, arg4 as MutableIntState)
            else -> confirmDateSelection(arg1 as DatePickerState, arg2 as ZoneId, arg3 as MutableState<String>, arg4 as MutableState<String>)
        }
    }
}

// The stored arguments are untyped; the called parameter's type decides the cast.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
