// Stand-in for a type of Tencent's "gaya" foundation API (base of the option models, which keep their values in a bundle) that the decompiled com/tencent/gaya/foundation/internal/*.java extend; only the used members.
package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.tools.KVMap;

public abstract class OptionsModel {
    private final KVMap bundle = new KVMap();

    public KVMap asBundle() {
        return bundle;
    }
}
