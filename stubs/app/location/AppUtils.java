// Stand-in for a renamed internal of Tencent's location SDK (its app context and list helpers) that the
// decompiled app/location/LocationLog.kt use; only the called members.
package app.location;

import android.content.Context;


import java.util.ArrayList;
import java.util.Collection;

public final class AppUtils {
    public static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> items) {
        return items instanceof ArrayList ? (ArrayList<T>) items : new ArrayList<>(items);
    }
}
