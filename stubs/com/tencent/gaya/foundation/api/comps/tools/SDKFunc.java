// Stand-in for a type of Tencent's "gaya" foundation API (the general-function component) that the decompiled com/tencent/gaya/foundation/internal/*.java call; only the called members.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.framework.Component;

public interface SDKFunc extends Component {
    /** The app's manifest meta-data value under that name. */
    String readMetaData(String name);

    String uuid();
}
