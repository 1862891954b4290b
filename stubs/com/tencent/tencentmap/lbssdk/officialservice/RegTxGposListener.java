// Stand-in for the Tencent location SDK's RegTxGposListener (hands the GPS provider to the native positioning layer) that the decompiled com/tencent/gaya/foundation/internal/ProviderMessageHandler.java calls; only the called members, plain body.
package com.tencent.tencentmap.lbssdk.officialservice;

public class RegTxGposListener {
    /** provider is the location SDK's GPS provider (the tree's location.GpsProvider). */
    public static void registTxGposListener(Object provider) {
    }
}
