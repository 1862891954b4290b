// Stand-in for a renamed internal of Tencent's location SDK (its app context and list helpers) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package app.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public final class AppUtils {
    /** The app context; none is known here. */
    public static Context getAppContext() {
        return null;
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> items) {
        return new ArrayList<>(items);
    }
}
