// Stand-in for a renamed internal of Tencent's location SDK (a location's position) that the decompiled
// ipc/ParcelCreator.kt use; only the called members.
package common;

public class LocationPoint {
    public double latitude;
    public double longitude;
    public float accuracy;
    public double altitude;
    public String name;
}
