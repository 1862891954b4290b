// Stand-in for an R8-merged internal of Tencent's location SDK (here the navigation-data request task) that
// the decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

import java.util.HashMap;

public final class DisposeEffectFactory extends TimedTask {
    public DisposeEffectFactory(HashMap<String, String> headers, int kind) {
    }

    @Override
    public void execute() {
    }
}
