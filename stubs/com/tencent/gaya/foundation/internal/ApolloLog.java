// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the cloud-config "Apollo" logger)
// that the decompiled ApolloInitTask, CloudInitListener, ConfigImpl and ConfigStorage log through;
// only the called members, written to android.util.Log.
package com.tencent.gaya.foundation.internal;

import android.util.Log;

public final class ApolloLog {
    private ApolloLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
