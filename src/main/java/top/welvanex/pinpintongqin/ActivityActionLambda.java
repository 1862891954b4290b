/*
 * One Function0 class serving twelve no-argument actions: the mode fixed at construction picks
 * which static function invoke() calls, with the captured MainActivity as its only argument. That
 * function's result is returned unchanged.
 */
package top.welvanex.pinpintongqin;

import kotlin.jvm.functions.Function0;

public final class ActivityActionLambda implements Function0 {

    public final MainActivity activity;

    /**
     * Values 0 to 10 select explicit branches; every other value, negatives included, goes to the
     * default branch.
     */
    public final int mode;

    public ActivityActionLambda(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Example: mode 5 calls MainActivity$onCreate$1$1$5$1$11.secondActivityAction(activity).
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1$5.firstActivityAction(this.activity);
            case 1:
                return MainActivity$onCreate$1$1$5.secondActivityAction(this.activity);
            case 2:
                return MainActivity$onCreate$1$1$5.thirdActivityAction(this.activity);
            case 3:
                return MainActivity$onCreate$1$1$5.fourthActivityAction(this.activity);
            case 4:
                return MainActivity$onCreate$1$1$5$1$11.firstActivityAction(this.activity);
            case 5:
                return MainActivity$onCreate$1$1$5$1$11.secondActivityAction(this.activity);
            case 6:
                return MainActivity$onCreate$1$1$5$1$11.thirdActivityAction(this.activity);
            case 7:
                return MainActivity$onCreate$1$1$5$1$14.firstActivityAction(this.activity);
            case 8:
                return MainActivity$onCreate$1$1$5$1$14.secondActivityAction(this.activity);
            case 9:
                return MainActivity$onCreate$1$1$5$1$8.firstActivityAction(this.activity);
            case 10:
                return MainActivity$onCreate$1$1$5$1$8.secondActivityAction(this.activity);
            default:
                return MainActivity$onCreate$1$1$5$1$8.thirdActivityAction(this.activity);
        }
    }
}
