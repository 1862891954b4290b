// Stand-in for an R8-merged internal of Tencent's location SDK (here its empty byte array and feature
// formatting) that the decompiled app/compat/CompatUtils.java and app/location/ArSdkCore.java use; only the
// called members.
package app.config;

public final class RemoteConfigManager {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** The values comma-separated. */
    public static String format(double[] values, boolean round) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(round ? Math.round(values[i]) : values[i]);
        }
        return sb.toString();
    }
}
