// Stand-in for an R8-renamed internal of androidx.core (WindowInsetsControllerCompat's light status
// bar switch) that the decompiled app/location/LocationLog.kt calls; only the called members.
package androidx.core.view;

import android.view.Window;

public final class e1_2 {
    public static void a(Window window, boolean isDark) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!isDark);
    }
}
