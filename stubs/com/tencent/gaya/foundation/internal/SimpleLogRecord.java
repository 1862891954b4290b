// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (a log record without a throwable)
// that the decompiled LogComponent writes to file; a LogRecord of level, tag and message.
package com.tencent.gaya.foundation.internal;

public class SimpleLogRecord extends LogRecord {
    public final String prefix;

    public SimpleLogRecord(int level, String prefix, String tag, String message) {
        super(level, tag, message, null);
        this.prefix = prefix;
    }
}
