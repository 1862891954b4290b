// Stand-in for an R8-renamed internal of androidx.core (ContentInfoCompat.BuilderCompat) that the
// decompiled androidx/lifecycle/viewmodel/compose/c_2.java uses; only the called members.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    /** setLinkUri */
    void a(Uri linkUri);

    void setExtras(Bundle extras);

    g_2 build();
}
