// Stand-in for an R8-renamed internal of androidx.core (ContentInfoCompat) that the decompiled
// androidx/lifecycle/viewmodel/compose/c_2.java builds; only the called members.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class g_2 {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public g_2(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
