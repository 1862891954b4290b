// Stand-in for a renamed internal of Tencent's location SDK (the NTRIP request data-bus event) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

public class NtripEvent extends BaseEvent {
    public int requestType;
    public String authorization;
    public String payload;

    @Override
    public int getCode() {
        return 10007;
    }
}
