// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a receiver of log lines) that the
// decompiled FilteredLogSink implements and LogComponent adds to its dispatcher.
package com.tencent.gaya.foundation.internal;

public interface LogSink {
    void onLog(int level, String tag, String log, Throwable error);
}
