// Stand-in for a type of Tencent's "gaya" foundation API (the cloud-control component) that the decompiled com/tencent/gaya/foundation/internal/*.java use; only the used members.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.framework.Component;

public interface SDKCloudControl extends Component {
    /** Told when the cloud control has started. */
    interface InitListener {
        void onInitialized(int state, String message);
    }
}
