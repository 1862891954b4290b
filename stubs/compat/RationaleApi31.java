// Stand-in for a renamed internal of androidx.core (ActivityCompat's API 31 rationale check) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package compat;

import android.app.Activity;

public final class RationaleApi31 {
    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
