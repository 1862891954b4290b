// Stand-in for a renamed internal of Tencent's location SDK (the RSA key download callback) that the
// decompiled app/dispatch/TaskDispatcher.java use; only the called members.
package app.location;

public final class KeyUpdateCallback {
    public KeyUpdateCallback(Object owner, int kind) {
    }
}
