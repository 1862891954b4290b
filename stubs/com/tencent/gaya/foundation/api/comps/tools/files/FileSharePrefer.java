// Stand-in for a type of Tencent's "gaya" foundation API (a named key-value store kept in a file) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.tools.files;

import android.content.Context;

public interface FileSharePrefer {
    String getShareValue(String key);

    void saveShareValue(String key, String value);

    void deleteShare(Context context);
}
