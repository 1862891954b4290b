// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (a network failure) that the
// decompiled app/savedstate/registry/BeaconNetworkClient.java and app/deviceid/AppHelper.kt use; only the
// called members.
package com.tencent.tmsbeacon.base.net;

public class d_2 {
}
