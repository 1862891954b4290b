/*
 * Zero-argument callback for the profile screen that holds one item whose type depends on classId.
 * 0 handles a click on a SettingItemData, 1 enters plate edit mode through a Function1, and any
 * other value runs a user-type switch click through a Function0.
 */
package top.welvanex.pinpintongqin._profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogActionLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object item;

    public DialogActionLambda(Object obj, int i) {
        this.classId = i;
        this.item = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.item;
        switch (i) {
            case 0:
                return ProfileScreenKt.onSettingItemClick((SettingItemData) obj);
            case 1:
                return ProfileScreenKt$LicensePlateEditor$2.enterEditMode((Function1) obj);
            default:
                return ProfileScreenKt$UserTypeSelector$1.invokeSwitchClick((Function0) obj);
        }
    }
}
