// Stand-in for an R8-renamed internal of androidx.core (ContentInfoCompat.BuilderCompatImpl) that the
// decompiled androidx/lifecycle/viewmodel/compose/c_2.java fills; only the called members.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class e_2 implements d_2 {
    public ClipData e;
    public int f;

    @Override
    public void a(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public g_2 build() {
        return new g_2();
    }
}
