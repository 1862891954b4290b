/*
 * One-argument callback that builds the profile list. invoke receives a LazyListScope and passes
 * it last to the list builder, together with the UI state, view model, license plate, user type
 * and editing-plate state captured at construction.
 */
package top.welvanex.pinpintongqin._profile;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class ProfileListBuilder implements Function1 {
    public final ProfileViewModel viewModel;
    public final MutableState editingPlate;
    public final State licensePlate;
    public final State uiState;
    public final State userType;

    /**
     * Parameters map by position: state goes to uiState, state2 to licensePlate, state3 to
     * userType and mutableState to editingPlate.
     */
    public ProfileListBuilder(State state, State state2, ProfileViewModel profileViewModel, State state3, MutableState mutableState) {
        this.uiState = state;
        this.viewModel = profileViewModel;
        this.licensePlate = state2;
        this.userType = state3;
        this.editingPlate = mutableState;
    }

    @Override
    public final Object invoke(Object o) {
        LazyListScope lazyListScope = (LazyListScope) o;
        return ProfileScreenKt$ProfileScreen$1$2$2.buildProfileList(this.uiState, this.viewModel, this.licensePlate, this.userType, this.editingPlate, lazyListScope);
    }
}
