// Stand-in for a renamed internal of Tencent's location SDK (app-context access and a scan-list check)
// that the decompiled gaya ProviderMessageHandler calls; only the called members.
package app.location;

import android.content.Context;

import java.util.List;

public final class LocationUtils2 {
    private LocationUtils2() {
    }

    public static Context getAppContext() {
        return null;
    }

    public static boolean isInvalidScanList(List scanResults) {
        return scanResults == null || scanResults.isEmpty();
    }
}
