// Stand-in for a renamed internal of Tencent's Bugly SDK (a crash upload task) that the decompiled
// app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.bugly.crashreport.crash;

public class d_2 {
    public static void a(d_2 task) {
    }
}
