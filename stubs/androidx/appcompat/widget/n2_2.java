// Stand-in for an R8-merged class (here a small result holder and two SDK-wide strings) that the
// decompiled app/savedstate/registry/BeaconNetworkClient.java and app/location/GnssTrackReporter.java
// use; only the called members.
package androidx.appcompat.widget;

public final class n2_2 {
    /** the SDK's device-context string */
    public static String h = "";
    /** the SDK's version label */
    public static String l = "";

    public Object e;
    public Object f;
    public Object g;

    public n2_2(int kind) {
    }
}
