/*
 * Function1 that passes its argument to one of eight static Integer transforms, chosen by the mode
 * fixed at construction, and returns that transform's result.
 */
package top.welvanex.pinpintongqin;

import kotlin.jvm.functions.Function1;

public final class IntMapperLambda implements Function1 {

    /**
     * Values 0 to 6 pick explicit cases; any other value, negatives included, uses the eighth
     * transform.
     */
    public final int mode;

    public IntMapperLambda(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        // The argument is cast to Integer, so any other type throws ClassCastException; null
        // passes the cast and reaches the transform.
        switch (this.mode) {
            case 0:
                return MainActivity$onCreate$1$1$5.firstIntTransform((Integer) value);
            case 1:
                return MainActivity$onCreate$1$1$5.secondIntTransform((Integer) value);
            case 2:
                return MainActivity$onCreate$1$1$5.thirdIntTransform((Integer) value);
            case 3:
                return MainActivity$onCreate$1$1$5.fourthIntTransform((Integer) value);
            case 4:
                return MainActivity$onCreate$1$1$5.fifthIntTransform((Integer) value);
            case 5:
                return MainActivity$onCreate$1$1$5.sixthIntTransform((Integer) value);
            case 6:
                return MainActivity$onCreate$1$1$5.seventhIntTransform((Integer) value);
            default:
                return MainActivity$onCreate$1$1$5.eighthIntTransform((Integer) value);
        }
    }
}
