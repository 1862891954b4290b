// Stand-in for a renamed internal of Tencent's location SDK (the log switch) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package app.location;

public final class LogSwitch {
    public static final LogSwitch current = new LogSwitch();

    public boolean isOn() {
        return false;
    }
}
