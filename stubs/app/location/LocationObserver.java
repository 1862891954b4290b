// Stand-in for a renamed internal of Tencent's location SDK (its remote switches, observing preference
// changes) that the decompiled app/location use; only the called members.
package app.location;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;


public final class LocationObserver implements Observer {
    private static final LocationObserver instance = new LocationObserver();
    public final HashMap<String, Boolean> switches = new HashMap<>();

    public static LocationObserver getInstance() {
        return instance;
    }

    public boolean isSwitchOn(String key) {
        return Boolean.TRUE.equals(switches.get(key));
    }

    public boolean isEnabled(String key) {
        return isSwitchOn(key);
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
