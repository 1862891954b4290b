// Stand-in for a renamed internal of Tencent's location SDK (its event bus to the location engine) that
// the decompiled gaya ProviderMessageHandler posts GPS and Wi-Fi events to; only getInstance/dispatch.
package location;

public class LocationDispatcher {
    private static final LocationDispatcher INSTANCE = new LocationDispatcher();

    public static LocationDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
    }
}
