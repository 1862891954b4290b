/*
 * Log sink that writes a formatted LogRecord to the component's file store, but only when the
 * record's tag is in the given list.
 */
package com.tencent.gaya.foundation.internal;

import java.util.List;

public final class FilteredLogSink implements LogSink {

    public final LogComponent sink;
    public final List tags;

    public FilteredLogSink(final LogComponent com, final List tags) {
        sink = com;
        this.tags = tags;
    }

    @Override
    public final void onLog(final int level, final String tag, final String log,
                        final Throwable error) {
        // Tags are matched with List.contains, that is by equals, and any other tag is dropped.
        if (tags.contains(tag)) {
            final LogRecord record = new LogRecord(level, tag, log, error);
            LogComponent.getFileStore(sink)
                .write(null, record.format());
        }
    }
}
