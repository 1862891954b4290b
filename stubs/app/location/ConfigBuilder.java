// Stand-in for a renamed internal of Tencent's location SDK (the NTRIP request settings) that the
// decompiled app/location/DataBusObserver.java use; only the called members.
package app.location;

public class ConfigBuilder {
    public Object mapConfig;
    public String deviceId = "";
    public String deviceType = "";
}
