// Stand-in for a renamed internal of Tencent's location SDK (the device-id result callback) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.location;

public interface IdCallback {
    void onResult(String id, boolean supported);
}
