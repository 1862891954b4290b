// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils.JCollectionAuth): keeps the app's settings
// for what the push SDK may do (here whether it may keep the app alive after it is terminated).
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    static final String PREFS = "cn.jiguang.standin";
    private static final String KEY_APP_TERMINATE = "enable_app_terminate";

    private JCollectionAuth() {
    }

    public static void enableAppTerminate(Context context, boolean enable) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_APP_TERMINATE, enable).apply();
    }

    public static boolean isAppTerminateEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_APP_TERMINATE, true);
    }
}
