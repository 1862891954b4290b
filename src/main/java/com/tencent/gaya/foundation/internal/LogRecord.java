/*
 * Formats one log line for the cache file writer. The constructor turns an Android log level into
 * a name, format builds the text, and toEntry wraps that text as a TEXT entry.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

public class LogRecord implements LogRecordSource {
    private final String levelName;
    private final String tag;
    private final String message;
    private final Throwable throwable;

    @Override
    public String format() {
        StringBuilder sb = new StringBuilder();
        // The line is pid-threadId|LEVEL|tag|message, e.g. pid 1234, thread 5, Log.INFO, tag Net
        // and message ok give 1234-5|INFO|Net|ok. The thread id is that of the thread calling
        // format, not the one that built the record.
        sb.append(processId).append('-').append(Thread.currentThread().getId())
                .append('|').append(this.levelName).append('|').append(this.tag).append('|').append(this.message).append('\n');
        if (throwable != null) {
            sb.append(Log.getStackTraceString(throwable)).append('\n');
        }
        return sb.toString();
    }

    @Override
    public final CacheFileWriter.LogEntry toEntry() {
        CacheFileWriter.LogEntry entry = new CacheFileWriter.LogEntry();
        entry.content = format();
        entry.kind = CacheFileWriter.LogEntry.LogEntryKind.TEXT;
        return entry;
    }

    /**
     * Read once, when the class loads.
     */
    private static final int processId = android.os.Process.myPid();

    private static String levelToName(int level) {
        switch (level) {
            case Log.ASSERT:
                return "ASSERT";
            case Log.DEBUG:
                return "DEBUG";
            case Log.ERROR:
                return "ERROR";
            case Log.INFO:
                return "INFO";
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.WARN:
                return "WARN";
        }
        // A level outside the six Android constants gets an empty name, leaving an empty field
        // between the bars.
        return "";
    }

    public LogRecord(int level, String tag, String message, Throwable throwable) {
        this.levelName = levelToName(level);
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

}
