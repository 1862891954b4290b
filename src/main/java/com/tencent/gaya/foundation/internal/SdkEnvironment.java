/*
 * Interface of seven getters exposing the app Context, the process name, a BizContext and four
 * other runtime objects.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;

/**
 * SDK 运行环境的访问入口
 */
public interface SdkEnvironment {
    Context getAppContext();
    String getProcessName();
    ConfigStorage getFileSystem();
    ConcurrentStore getExecutors();
    HandlerHost getNetwork();
    PathRecord getCloudControl();
    BizContext getBizContext();
}
