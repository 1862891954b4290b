// Stand-in for a renamed internal of Tencent's location SDK (report file names) that the decompiled
// app/location/StatLogger.java use; only the called members.
package app.location;

public final class LogFiles {
    public static String getStatLogName() {
        return "stat";
    }
}
