// Stand-in for a renamed internal of Tencent's location SDK (the device type string) that the
// decompiled gaya ProviderMessageHandler gives the RTK engine.
package location;

import android.os.Build;

public final class DeviceTypeUtil {
    private DeviceTypeUtil() {
    }

    public static String getDeviceType() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
