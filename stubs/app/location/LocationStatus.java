// Stand-in for a renamed internal of Tencent's location SDK (its status line) that the decompiled
// app/util/AppUtils.kt use; only the called members.
package app.location;

public final class LocationStatus {
    public static String describe() {
        return "";
    }
}
