// Stand-in for a renamed internal of Tencent's location SDK (Wi-Fi list comparison) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.List;

public final class WifiLists {
    public static boolean isSame(List a, List b) {
        return false;
    }
}
