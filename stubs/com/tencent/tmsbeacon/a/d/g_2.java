// Stand-in for a renamed internal of the Tencent Beacon (tmsbeacon) SDK (its mapped properties file) that
// the decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package com.tencent.tmsbeacon.a.d;

import java.nio.MappedByteBuffer;
import java.util.Properties;

public class g_2 {
    private final Object lock = new Object();
    private final Properties properties = new Properties();

    public static Object a(g_2 file) {
        return file.lock;
    }

    public static Properties b(g_2 file) {
        return file.properties;
    }

    public static int c(g_2 file) {
        return 0;
    }

    /** The mapped file; none is mapped here. */
    public static MappedByteBuffer d(g_2 file) {
        return null;
    }

    public static void a(g_2 file, int size) {
    }

    public static void b(g_2 file, int size) {
    }

    /** Encodes the properties text; unchanged here. */
    public static byte[] a(byte[] data) {
        return data;
    }
}
