/*
 * Function0 that returns whatever MainViewModel.createApiService() gives on each invoke.
 */
package top.welvanex.pinpintongqin;

import kotlin.jvm.functions.Function0;

public final class ViewModelLambda implements Function0 {
    @Override
    public Object invoke() {
        return MainViewModel.createApiService();
    }
}
