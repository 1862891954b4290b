// Stand-in for a renamed internal of androidx.core (ActivityCompat's rationale check) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package compat;

import android.app.Activity;

public final class RationaleCompat {
    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
