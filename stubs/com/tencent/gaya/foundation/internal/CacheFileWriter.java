// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the writer of the log component's
// cache files) that the decompiled LogComponent, LogRecord and FileWriteTask use; only the called
// members. Entries are kept in memory; flush drops those of one kind.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.SDKContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CacheFileWriter {
    /** Date part of a cache file name, right after its prefix. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
    public static final String TRACE_PREFIX = "TRACE-";

    public final SDKContext context;
    public final LogIndex index;
    public final FileRegistry fileRegistry = new FileRegistry();
    public File dir;
    private final List<LogEntry> pending = new ArrayList<>();

    public CacheFileWriter(SDKContext context, String dirname, LogIndex index) {
        this.context = context;
        this.index = index;
        if (context != null && dirname != null) {
            this.dir = new File(context.getFilesDir(), dirname);
        }
    }

    public static File getDirectory(CacheFileWriter writer) {
        return writer.dir;
    }

    public static String getFileHeader(CacheFileWriter writer) {
        return "";
    }

    public synchronized void write(String content, LogEntry entry) {
        if (entry != null) {
            if (entry.content == null) {
                entry.content = content;
            }
            pending.add(entry);
        }
    }

    public void write(LogEntry header, String content) {
        LogEntry entry = new LogEntry();
        entry.content = content;
        entry.kind = LogEntry.LogEntryKind.TEXT;
        write(content, entry);
    }

    public synchronized void flush(int kind) {
        for (Iterator<LogEntry> it = pending.iterator(); it.hasNext(); ) {
            if (it.next().kind == kind) {
                it.remove();
            }
        }
    }

    /** One line to write and the kind of file it goes to. */
    public static class LogEntry {
        public String content;
        public int kind;

        /** Kinds of cache file. */
        public static final class LogEntryKind {
            public static final int TEXT = 0;
            public static final int TEMPORARY = 1;
            public static final int PERSISTENT = 2;

            private LogEntryKind() {
            }
        }
    }

    /** The files written so far, by kind. */
    public static class FileRegistry {
        public final List<File> temporary = new ArrayList<>();
        public final List<File> persistent = new ArrayList<>();

        public synchronized void addTemporary(File file) {
            temporary.add(file);
        }

        public synchronized void addPersistent(File file) {
            persistent.add(file);
        }
    }
}
