// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a caught exception as reported to
// the crash monitor) that the decompiled BuglyCrashMonitor fills in.
package com.tencent.gaya.foundation.internal;

public class CrashRecord {
    public String threadName;
    public String message;
    public String exceptionMessage;
    public String stackTrace;
    public String extraInfo;
}
