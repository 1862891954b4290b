// Stand-in for a renamed internal of Tencent's location SDK (the base of its data-bus events) that the
// decompiled app/location/ErrorEvent.java and DataBusObserver.java use; only the called members.
package app.location;

public class BaseEvent {
    /** The event code. */
    public int getCode() {
        return 0;
    }

    /** The event type, which is its code. */
    public int getType() {
        return getCode();
    }
}
