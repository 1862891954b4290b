// Stand-in for a renamed internal of Tencent's location SDK (the NTRIP request task) that the decompiled
// app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.HashMap;

public final class NtripRequest extends TimedTask {
    public NtripRequest(String gga, HashMap<String, String> headers, byte[] nonce) {
    }

    @Override
    public void execute() {
    }
}
