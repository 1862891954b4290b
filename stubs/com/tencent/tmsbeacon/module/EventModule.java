// Stand-in for a class of the Tencent Beacon (tmsbeacon) SDK (its event module) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.module;

public class EventModule {
    /** Reports the stored event counts; nothing is sent here. */
    public static void a(EventModule module, long realtimeCount, long normalCount) {
    }
}
