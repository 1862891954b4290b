/*
 * Two-argument composable callback for the profile screen. invoke receives the Composer and a
 * boxed Integer, unboxes the Integer, and passes both along with the captured data and changed
 * value. classId chooses the setting item, user telephone or feedback section helper.
 */
package top.welvanex.pinpintongqin._profile;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ProfileComposable implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object data;
    public final int changed;

    /**
     * The argument order differs from the field order: the middle int becomes changed and the last
     * int becomes classId.
     */
    public ProfileComposable(Object obj, int i, int i2) {
        this.classId = i2;
        this.data = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = this.classId;
        Object obj = this.data;
        int i2 = this.changed;
        Composer composer = (Composer) o;
        int num = (Integer) o1;
        switch (i) {
            case 0:
                return ProfileScreenKt.updateSettingItem((SettingItemData) obj, i2, composer, num);
            case 1:
                return ProfileScreenKt.updateUserTelephone((String) obj, i2, composer, num);
            default:
                return ProfileScreenKt.updateFeedbackSection((ProfileViewModel) obj, i2, composer, num);
        }
    }
}
