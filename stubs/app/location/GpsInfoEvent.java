// Stand-in for a renamed internal of Tencent's location SDK (the GPS info data-bus event) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

public class GpsInfoEvent extends BaseEvent {
    @Override
    public int getCode() {
        return 10002;
    }
}
