/*
 * Turns a pair of commute click handlers into a no-argument callback that carries the three view
 * models both of them need. invoke passes myCommuteModel, createModel and mainModel, in that
 * order, to MyCommuteScreenKt.onCreateCommuteClick when classId is 0 and to onEditCommuteClick
 * otherwise, and returns the handler's result.
 */
package top.welvanex.pinpintongqin._div._myCommute;

import kotlin.jvm.functions.Function0;

import top.welvanex.pinpintongqin.MainViewModel;
import top.welvanex.pinpintongqin._createCommute.DivCreateTripOrCommuteViewModel;

public final class MyCommuteCallbackLambda implements Function0 {
    public final int classId;
    public final DivMyCommuteViewModel myCommuteModel;
    public final DivCreateTripOrCommuteViewModel createModel;
    public final MainViewModel mainModel;

    public MyCommuteCallbackLambda(DivMyCommuteViewModel myCommuteModel, DivCreateTripOrCommuteViewModel createModel,
            MainViewModel mainModel, int classId) {
        this.classId = classId;
        this.myCommuteModel = myCommuteModel;
        this.createModel = createModel;
        this.mainModel = mainModel;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return MyCommuteScreenKt.onCreateCommuteClick(myCommuteModel, createModel, mainModel);
            // Any classId other than 0 reaches the edit handler.
            default:
                return MyCommuteScreenKt.onEditCommuteClick(myCommuteModel, createModel, mainModel);
        }
    }
}
