// Stand-in for an interface of the Tencent Beacon (tmsbeacon) SDK (the network call callback) that the
// decompiled app/savedstate/registry/BeaconNetworkClient.java and app/deviceid/AppHelper.kt use; only the
// called members.
package com.tencent.tmsbeacon.base.net.call;

import com.tencent.tmsbeacon.base.net.d_2;

public interface Callback {
    void onFailure(d_2 failure);

    void onResponse(Object response);
}
