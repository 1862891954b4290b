// Stand-in for a renamed internal of Tencent's location SDK (the log upload listener) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package app.location;

public final class UploadListenerImpl {
}
