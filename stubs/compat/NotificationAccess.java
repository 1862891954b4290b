// Stand-in for a renamed internal of androidx.core (NotificationManagerCompat) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package compat;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationAccess {
    public final NotificationManager manager;

    public NotificationAccess(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
