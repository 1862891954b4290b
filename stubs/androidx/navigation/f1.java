// Stand-in for an R8-renamed internal of androidx.navigation (NavigatorProvider.Companion) whose
// name cache the decompiled app/location/LocationLog.kt reads; only the called members.
package androidx.navigation;

import java.util.HashMap;

public final class f1 {
    /** navigator class -> name */
    public static final HashMap<Class<?>, String> b = new HashMap<>();
}
