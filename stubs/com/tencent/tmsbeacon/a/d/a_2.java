// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK, its preferences store, that the
// decompiled app/stats/PreferenceLongWriter.java writes through; only edit(). It keeps the
// SharedPreferences it is built on and hands out their editor.
package com.tencent.tmsbeacon.a.d;

import android.content.SharedPreferences;

public final class a_2 {
    private final SharedPreferences preferences;

    public a_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
