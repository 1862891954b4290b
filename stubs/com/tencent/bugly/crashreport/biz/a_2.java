// Stand-in for an obfuscated Bugly internal (crashreport.biz.a, its user-info manager) that the
// decompiled gaya TaskRunnable records user info through; only the two static a(...) calls.
package com.tencent.bugly.crashreport.biz;

public class a_2 {
    public static void a(a_2 manager, UserInfoBean userInfo) {
    }

    public static void a(a_2 manager, UserInfoBean userInfo, boolean upload) {
    }
}
