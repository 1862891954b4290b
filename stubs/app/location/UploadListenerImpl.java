// Stand-in for a renamed internal of Tencent's location SDK (the log/crash upload listener) that the
// decompiled app/location/LocationLog.kt uses and gaya BuglyCrashMonitor hands to the legacy feedback
// CrashReport; nothing is called on it.
package app.location;

import com.tencent.feedback.upload.UploadHandleListener;

public class UploadListenerImpl implements UploadHandleListener {
}
