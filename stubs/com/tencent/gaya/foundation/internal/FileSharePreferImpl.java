// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a named key/value store) that the
// decompiled SDKFileFinderComponent hands out; kept in the app's SharedPreferences of that name.
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;

public class FileSharePreferImpl implements FileSharePrefer {
    private final String name;
    private final SharedPreferences prefs;

    public FileSharePreferImpl(Context context, String name) {
        this.name = name;
        this.prefs = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String getShareValue(String key) {
        return prefs == null ? "" : prefs.getString(key, "");
    }

    @Override
    public void saveShareValue(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    @Override
    public void deleteShare(Context context) {
        if (context != null) {
            context.deleteSharedPreferences(name);
        }
    }
}
