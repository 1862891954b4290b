// Stand-in for a renamed internal of Tencent's location SDK (the network status data-bus event) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

public class NetworkStatusEvent extends BaseEvent {
    /** -1 no network, 0 disconnected, 1 connected */
    public int state;

    @Override
    public int getCode() {
        return 10006;
    }
}
