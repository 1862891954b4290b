// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK, its utility class, that the
// decompiled app/stats/PreferenceLongWriter.java calls before writing; only a(editor): whether there is
// an editor to write to.
package com.tencent.tmsbeacon.base.util;

import android.content.SharedPreferences;

public final class b_2 {
    private b_2() {
    }

    public static boolean a(SharedPreferences.Editor editor) {
        return editor != null;
    }
}
