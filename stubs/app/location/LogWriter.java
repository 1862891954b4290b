// Stand-in for a renamed internal of Tencent's location SDK (its log file writer) that the decompiled
// app/location/LocationLog.kt use; only the called members.
package app.location;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public final class LogWriter {
    public boolean enabled;
    public Handler handler;

    public LogWriter(Context context, File dir) {
    }
}
