// Stand-in for a renamed internal of Tencent's location SDK (a data-bus event forwarder) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

import android.os.Handler;

public class EventForwarder {
    public Handler handler;
}
