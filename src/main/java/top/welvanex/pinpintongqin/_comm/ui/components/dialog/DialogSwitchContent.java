/*
 * Packs the saved arguments of seven different composables into one Function2, so each can be
 * rerun later with a fresh Composer and int. Each constructor either fixes the variant or takes it
 * from the caller, and stores its values in the shared slots arg0, arg1, arg2, intArg0 and
 * intArg1. invoke casts those slots back to the types that its variant's target expects, so a
 * constructor and the variant it is used with must agree or invoke throws ClassCastException.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt.DistrictTripCntScreenKt;
import top.welvanex.pinpintongqin._comm.ui.components.districtTripCnt.DistrictTripSumData;
import top.welvanex.pinpintongqin._comm.ui.components.emptyDataPrompt.EmptyDataPromptKt;
import top.welvanex.pinpintongqin._createCommute.components.dialog.InputTripInfoDialogKt;
import top.welvanex.pinpintongqin._login.ui.components.ImageRotationCaptchaDialogKt;
import top.welvanex.pinpintongqin._login.ui.components.PrivacyPolicyDialogKt;
import top.welvanex.pinpintongqin._pass._comm.ui.components.ApplyJoinTripDialogKt;

public final class DialogSwitchContent implements Function2 {
    /**
     * Selects the target in invoke: 0 re-login dialog, 1 district trip content, 2 empty data
     * prompt, 3 trip info input dialog, 4 image rotation captcha dialog, 5 clickable text content,
     * any other value the apply-join-trip dialog.
     */
    public final int variant;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int intArg0;
    public final int intArg1;

    /**
     * Always variant 4: the Modifier goes to arg2 and the two actions to arg0 and arg1, matching
     * the captcha dialog's argument order in invoke.
     */
    public DialogSwitchContent(Modifier modifier, Function0 function0, Function0 function02, int i, int i2) {
        this.variant = 4;
        this.arg2 = modifier;
        this.arg0 = function0;
        this.arg1 = function02;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * Its slot layout, with data in arg0, a function in arg1 and the Modifier in arg2, matches the
     * casts of variants 1 and 5.
     */
    public DialogSwitchContent(Object obj, Function function, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.arg0 = obj;
        this.arg1 = function;
        this.arg2 = modifier;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * Always variant 2: the action goes to arg0 and the two strings to arg1 and arg2, and invoke
     * passes them as first string, second string, then action.
     */
    public DialogSwitchContent(String str, String str2, Function0 function0, int i, int i2) {
        this.variant = 2;
        this.arg1 = str;
        this.arg2 = str2;
        this.arg0 = function0;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * The caller chooses the variant. This layout, with a function in arg1, an action in arg0 and
     * an object in arg2, matches variant 3 and the default branch; arg2 must be a String for 3 and
     * a Function1 for the default.
     */
    public DialogSwitchContent(Function function, Function0 function0, int i, Object obj, int i2, int i3) {
        this.variant = i3;
        this.arg1 = function;
        this.arg0 = function0;
        this.intArg0 = i;
        this.arg2 = obj;
        this.intArg1 = i2;
    }

    /**
     * Always variant 0: the DialogProperties go to arg2, and invoke passes them between the two
     * actions.
     */
    public DialogSwitchContent(Function0 function0, DialogProperties dialogProperties, Function0 function02, int i, int i2) {
        this.variant = 0;
        this.arg0 = function0;
        this.arg2 = dialogProperties;
        this.arg1 = function02;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return DialogsKt.reLoginDialogRestart((Function0) this.arg0, (DialogProperties) this.arg2, (Function0) this.arg1, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DistrictTripCntScreenKt.districtTripContentRestart((DistrictTripSumData) this.arg0, (Function2) this.arg1, (Modifier) this.arg2, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return EmptyDataPromptKt.emptyDataPromptRestart((String) this.arg1, (String) this.arg2, (Function0) this.arg0, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return InputTripInfoDialogKt.inputTripInfoDialogRestart((Function3) this.arg1, (Function0) this.arg0, this.intArg0, (String) this.arg2, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ImageRotationCaptchaDialogKt.imageRotationCaptchaDialogRestart((Modifier) this.arg2, (Function0) this.arg0, (Function0) this.arg1, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return PrivacyPolicyDialogKt.clickableTextContentRestart((AnnotatedString) this.arg0, (Function1) this.arg1, (Modifier) this.arg2, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ApplyJoinTripDialogKt.applyJoinTripDialogRestart((Function2) this.arg1, (Function0) this.arg0, this.intArg0, (Function1) this.arg2, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
