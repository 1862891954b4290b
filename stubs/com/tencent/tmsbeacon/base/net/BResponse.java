// Stand-in for a class of the Tencent Beacon (tmsbeacon) SDK (a network response) that the decompiled
// app/savedstate/registry/BeaconNetworkClient.java and app/deviceid/AppHelper.kt use; only the called
// members.
package com.tencent.tmsbeacon.base.net;

public class BResponse {
}
