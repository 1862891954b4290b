// Stand-in for a renamed internal of Tencent's location SDK (network location switches) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package app.location;

public final class NetLocConfig {
    public static volatile boolean improveNetLoc = false;
}
