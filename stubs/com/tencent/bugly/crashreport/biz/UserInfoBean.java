// Stand-in for Bugly's UserInfoBean (com.tencent.bugly:crashreport, not on the class path), the user
// record the decompiled gaya TaskRunnable passes on; a type only.
package com.tencent.bugly.crashreport.biz;

public class UserInfoBean {
}
