// Stand-in for a renamed internal of Tencent's location SDK (a payload data-bus event) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

public class PayloadEvent extends BaseEvent {
    public Object payload;

    @Override
    public int getCode() {
        return 10001;
    }
}
