/*
 * Routes dialog input into Compose state. The id decides whether invoke treats its argument as an
 * Integer count or as a String. The held state then gets that value through the matching
 * ApplyJoinTripDialogKt$ApplyJoinTripDialog$1 handler.
 */
package top.welvanex.pinpintongqin._pass._comm.ui.components;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class JoinTripDialogCallback implements Function1 {
  public final int id;
  public final MutableState state;

  public JoinTripDialogCallback(int i, MutableState mutableState) {
    this.id = i;
    this.state = mutableState;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.id) {
      case 0:
        // For id 0 the state must be a MutableIntState, and a null argument throws
        // NullPointerException while unboxing.
        return ApplyJoinTripDialogKt$ApplyJoinTripDialog$1.onCountChange((MutableIntState) this.state, ((Integer) obj).intValue());
      default:
        return ApplyJoinTripDialogKt$ApplyJoinTripDialog$1.onTextChange(this.state, (String) obj);
    }
  }
}
