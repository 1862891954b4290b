// Stand-in for a renamed internal of Tencent's location SDK (its device id) that the decompiled gaya
// ProviderMessageHandler puts into the RTK unique id.
package location;

public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String getDeviceId() {
        return "";
    }
}
