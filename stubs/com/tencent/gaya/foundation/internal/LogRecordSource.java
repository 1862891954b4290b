// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a log line that can be formatted
// and turned into a file entry) that the decompiled LogRecord implements.
package com.tencent.gaya.foundation.internal;

public interface LogRecordSource {
    String format();

    CacheFileWriter.LogEntry toEntry();
}
