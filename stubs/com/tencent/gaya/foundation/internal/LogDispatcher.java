// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the log dispatcher of the log
// component) that the decompiled LogComponent forwards every level to; each call goes to the sinks
// and, when the console is on, to android.util.Log.
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.BizOptions;

import java.util.List;

public class LogDispatcher {
    private static final String DEFAULT_TAG = "gaya";

    public final BizOptions options;
    public final ConsoleConfig console;
    public final Logger.Options.LogCallback callback;
    public List<LogSink> sinks;

    public LogDispatcher(BizOptions options, ConsoleConfig console, Logger.Options.LogCallback callback) {
        this.options = options;
        this.console = console;
        this.callback = callback;
    }

    private void log(int level, LogTags tag, String message, Throwable e) {
        String name = tag == null ? DEFAULT_TAG : tag.name();
        if (console != null && console.enabled) {
            Log.println(level, name, e == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(e));
        }
        List<LogSink> s = sinks;
        if (s != null) {
            synchronized (this) {
                for (LogSink sink : s) {
                    sink.onLog(level, name, message, e);
                }
            }
        }
    }

    public void v(String message, LogTags... extras) { log(Log.VERBOSE, null, message, null); }
    public void v(LogTags tag, String message, LogTags... extras) { log(Log.VERBOSE, tag, message, null); }
    public void v(String message, Throwable e, LogTags... extras) { log(Log.VERBOSE, null, message, e); }
    public void v(LogTags tag, String message, Throwable e, LogTags... extras) { log(Log.VERBOSE, tag, message, e); }

    public void d(String message, LogTags... extras) { log(Log.DEBUG, null, message, null); }
    public void d(LogTags tag, String message, LogTags... extras) { log(Log.DEBUG, tag, message, null); }
    public void d(String message, Throwable e, LogTags... extras) { log(Log.DEBUG, null, message, e); }
    public void d(LogTags tag, String message, Throwable e, LogTags... extras) { log(Log.DEBUG, tag, message, e); }

    public void i(String message, LogTags... extras) { log(Log.INFO, null, message, null); }
    public void i(LogTags tag, String message, LogTags... extras) { log(Log.INFO, tag, message, null); }
    public void i(String message, Throwable e, LogTags... extras) { log(Log.INFO, null, message, e); }
    public void i(LogTags tag, String message, Throwable e, LogTags... extras) { log(Log.INFO, tag, message, e); }

    public void w(String message, LogTags... extras) { log(Log.WARN, null, message, null); }
    public void w(LogTags tag, String message, LogTags... extras) { log(Log.WARN, tag, message, null); }
    public void w(String message, Throwable e, LogTags... extras) { log(Log.WARN, null, message, e); }
    public void w(LogTags tag, String message, Throwable e, LogTags... extras) { log(Log.WARN, tag, message, e); }

    public void e(String message, LogTags... extras) { log(Log.ERROR, null, message, null); }
    public void e(LogTags tag, String message, LogTags... extras) { log(Log.ERROR, tag, message, null); }
    public void e(String message, Throwable e, LogTags... extras) { log(Log.ERROR, null, message, e); }
    public void e(LogTags tag, String message, Throwable e, LogTags... extras) { log(Log.ERROR, tag, message, e); }
}
