/*
 * Two-argument callback for the create screen that holds one view model. Depending on kind, it
 * forwards either a list reorder, given as two ListPosition values, or a map camera change, given
 * as a CameraPosition plus a List, to CreateTripOrCommuteScreenKt and returns that function's
 * result.
 */
package top.welvanex.pinpintongqin._createCommute;

import androidx.lifecycle.ViewModel;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import java.util.List;

import kotlin.jvm.functions.Function2;

import reorder.ListPosition;

public final /* synthetic */ class CreateCommuteLambda2 implements Function2 {
    /**
     * Held as the base ViewModel because kinds 0 and 1 cast it to DivCreateTripOrCommuteViewModel
     * while the default casts it to PassCreateCommuteViewModel. A mismatched pairing fails only at
     * invocation, not at construction.
     */
    public final /* synthetic */ ViewModel viewModel;
    public final /* synthetic */ int kind;

    public /* synthetic */ CreateCommuteLambda2(ViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast per kind: kind 0 expects two ListPosition objects, and the
        // others expect a CameraPosition followed by a List.
        switch (this.kind) {
            case 0:
                return CreateTripOrCommuteScreenKt.onDivItemMoved((DivCreateTripOrCommuteViewModel) this.viewModel, (ListPosition) obj, (ListPosition) obj2);
            case 1:
                return CreateTripOrCommuteScreenKt.onDivCameraChanged((DivCreateTripOrCommuteViewModel) this.viewModel, (CameraPosition) obj, (List) obj2);
            default:
                return CreateTripOrCommuteScreenKt.onPassCameraChanged((PassCreateCommuteViewModel) this.viewModel, (CameraPosition) obj, (List) obj2);
        }
    }
}
