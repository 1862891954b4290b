/*
 * Handles the cloud-control initialization callback by only logging the returned status code and
 * message under a fixed tag.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;

public final class CloudInitListener implements SDKCloudControl.InitListener {
    @Override
    public final void onInitialized(int state, String message) {
        ApolloLog.info( "apollo-GayaApollo", "try init onInitialized statusCode:" + state + " msg:" + message );
    }
}
