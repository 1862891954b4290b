// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its error reporter) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package com.tencent.tmsbeacon.a.b;

public class h_2 {
    /** Reports a failure; nothing is sent here. */
    public static void a(h_2 report, String label, String detail, Throwable cause) {
    }
}
