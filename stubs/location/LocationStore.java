// Stand-in for a renamed internal of Tencent's location SDK (the store of the last fix) that the
// decompiled gaya ProviderMessageHandler reads.
package location;

import android.content.Context;

public class LocationStore {
    private static final LocationStore INSTANCE = new LocationStore();

    private TxLocation lastLocation = TxLocation.NETWORK_ERROR;

    public static LocationStore getInstance(Context context) {
        return INSTANCE;
    }

    public TxLocation getLastLocation() {
        return lastLocation;
    }
}
