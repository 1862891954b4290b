// Stand-in for a renamed internal (the crash-upload listener) that the decompiled gaya BuglyCrashMonitor
// hands to the legacy feedback CrashReport; nothing is called on it.
package app.location;

import com.tencent.feedback.upload.UploadHandleListener;

public class UploadListenerImpl implements UploadHandleListener {
}
