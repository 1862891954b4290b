// Stand-in for a renamed internal of androidx.core (ContentInfoCompat.BuilderCompat31Impl) that the
// decompiled androidx/lifecycle/viewmodel/compose/c_2.java use; only the called members.
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.g_2;

public final class PlatformContentInfoBuilder implements androidx.core.view.d_2 {
    public PlatformContentInfoBuilder(ClipData clip, int source) {
    }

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
