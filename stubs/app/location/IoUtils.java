// Stand-in for a renamed internal of Tencent's location SDK (its IO helpers) that the decompiled
// app/compat/CompatUtils.java use; only the called members.
package app.location;

import java.io.Closeable;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
