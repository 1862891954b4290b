// Stand-in for a renamed internal of Tencent's location SDK (its remote switches, observing preference
// changes) that the decompiled app/location use; only the called members.
package app.location;

import java.util.Observable;
import java.util.Observer;

public final class LocationObserver implements Observer {
    private static final LocationObserver instance = new LocationObserver();

    public static LocationObserver getInstance() {
        return instance;
    }

    /** The remote switch; all are off here. */
    public boolean isSwitchOn(String key) {
        return false;
    }

    public boolean isEnabled(String key) {
        return false;
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
