/*
 * Zero-argument callback that captures no object. classId 0 handles a telephone click, 1 returns
 * an empty unit action, and any other value returns ProfileViewModel.createApiService().
 */
package top.welvanex.pinpintongqin._profile;

import kotlin.jvm.functions.Function0;

public final class ProfileValueProvider implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;

    public ProfileValueProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ProfileScreenKt$UserTelephone$1.onTelephoneClick();
            case 1:
                return ProfileScreenKt.emptyUnitAction();
            default:
                return ProfileViewModel.createApiService();
        }
    }
}
