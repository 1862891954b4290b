// Stand-in for a renamed internal of androidx.core (NotificationManagerCompat.areNotificationsEnabled) that
// the decompiled app/location/LocationLog.kt use; only the called members.
package compat;

import android.app.NotificationManager;

public final class NotificationsCheck {
    public static boolean areEnabled(NotificationManager manager) {
        return manager != null && manager.areNotificationsEnabled();
    }
}
