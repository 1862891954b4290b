/*
 * Implements the SDK log service. onCreated reads the log options and builds a dispatcher for
 * leveled logging, an index, and a cache file writer and a tracer that share that index, plus an
 * optional tag-filtered file sink. Each v, d, i, w and e call is passed straight to the
 * dispatcher. packReportLog gathers cached text and trace files whose names carry a date in the
 * requested range and zips them into the SDK log directory; it can then delete those files and
 * their index entries. onCreated must run before the other methods, since every field is set
 * there.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogBrief;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.gaya.framework.tools.ZipUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * SDK 日志组件：将各级日志转发给日志分发器，同时管理日志缓存文件、{@link Trace}以及日志打包。
 */
@SDKCompRefer(interfaceCls = {SDKLog.class}, optionsClasses = LogOptions.class)
public class LogComponent extends StatefullComponent implements SDKLog {

    private LogDispatcher logger;
    private CacheFileWriter fileStore;
    private LogTracer tracer;
    private SDKContext context;
    private LogIndex indexStore;

    // Static accessor for the component's cache writer; it is null until onCreated has run.
    public static CacheFileWriter getFileStore(LogComponent cmp) {
        return cmp.fileStore;
    }

    @Override
    public LogBrief indexFile() {
        // The brief comes from the index built in onCreated.
        return indexStore.brief;
    }

    @Override
    public void onCreated(SDKContext ctx) {
        super.onCreated(ctx);
        this.context = ctx;

        BizOptions optionsData = ctx.getOptions();
        boolean enable = optionsData.getBoolValue(Logger.Options.Attribute.ENABLE);
        boolean enableConsole = optionsData.getBoolValue(Logger.Options.Attribute.CONSOLE_ENABLE);
        // Console output is on if any of ENABLE, debug mode or CONSOLE_ENABLE is set.
        ConsoleConfig consoleState = new ConsoleConfig(enable || optionsData.isDebug() || enableConsole);

        Logger.Options.LogCallback logCallback = optionsData.getValue(Logger.Options.Attribute.LOG_CALLBACK, Logger.Options.LogCallback.class);

        logger = new LogDispatcher(optionsData, consoleState, logCallback);
        // enable is reused: from here on it holds the cache flag, not the general one.
        enable = optionsData.getBoolValue(Logger.Options.Attribute.CACHE_ENABLE);
        String dirname = optionsData.getStringValue(Logger.Options.Attribute.CACHE_DIRNAME);

        // The index is built first because the writer and tracer both take it; the tracer also
        // shares the dispatcher, console state and callback.
        indexStore = new LogIndex(ctx);
        fileStore = new CacheFileWriter(ctx, dirname, indexStore);
        tracer = new LogTracer(ctx, fileStore, logger, consoleState, dirname, indexStore, logCallback);

        if (enable) {
            String[] _arr = optionsData.getValue(Logger.Options.Attribute.CACHE_TAGS, String[].class);
            // File caching through this sink needs both the cache flag and at least one tag; with
            // a missing or empty tag list no sink is added.
            if (_arr != null && _arr.length > 0) {
                List<String> cacheTagsTemp = Arrays.asList(_arr);
                LogSink fileLogs = new FilteredLogSink(this, cacheTagsTemp);
                if (logger.sinks == null) {
                    logger.sinks = new ArrayList<>();
                }
                synchronized (logger) {
                    logger.sinks.add(fileLogs);
                }
            }
        }

    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Pending text entries are flushed before the tracer is released and the index closed, so
        // buffered text is written while the index is still open.
        fileStore.flush(CacheFileWriter.LogEntry.LogEntryKind.TEXT);
        tracer.release();
        indexStore.close();
        if (logger.sinks != null) logger.sinks.clear();
    }

    @Override
    public void recordToFile(int level, String prefix, String topic, String content) {
        // The record supplies the entry metadata, and the content is written as passed.
        LogRecord ls = new SimpleLogRecord(level, prefix, topic, topic);
        fileStore.write(content, ls.toEntry());
    }

    @Override
    public Trace trace() {
        return tracer;
    }

    private SDKContext getContext() {
        return context;
    }

    @Override
    public void updateLogOption(Logger.Options options) {
        // Copies the new option values into the shared context options in place.
        getContext().getOptions().data().copyFrom(options.data());
    }

    /************************** for log ******************************/
    @Override
    public void v(String message, LogTags... extras) {
        // All v, d, i, w and e overloads forward their arguments unchanged to the dispatcher.
        logger.v(message, extras);
    }

    @Override
    public void v(LogTags tag, String message, LogTags... extras) {
        logger.v(tag, message, extras);
    }

    @Override
    public void v(String message, Throwable e, LogTags... extras) {
        logger.v(message, e, extras);
    }

    @Override
    public void v(LogTags tag, String message, Throwable e, LogTags... extras) {
        logger.v(tag, message, e, extras);
    }

    @Override
    public void d(String message, LogTags... extras) {
        logger.d(message, extras);
    }

    @Override
    public void d(LogTags tag, String message, LogTags... extras) {
        logger.d(tag, message, extras);
    }

    @Override
    public void d(String message, Throwable e, LogTags... extras) {
        logger.d(message, e, extras);
    }

    @Override
    public void d(LogTags tag, String message, Throwable e, LogTags... extras) {
        logger.d(tag, message, e, extras);
    }

    @Override
    public void i(String message, LogTags... extras) {
        logger.i(message, extras);
    }

    @Override
    public void i(LogTags tag, String message, LogTags... extras) {
        logger.i(tag, message, extras);
    }

    @Override
    public void i(String message, Throwable e, LogTags... extras) {
        logger.i(message, e, extras);
    }

    @Override
    public void i(LogTags tag, String message, Throwable e, LogTags... extras) {
        logger.i(tag, message, e, extras);
    }

    @Override
    public void w(String message, LogTags... extras) {
        logger.w(message, extras);
    }

    @Override
    public void w(LogTags tag, String message, LogTags... extras) {
        logger.w(tag, message, extras);
    }

    @Override
    public void w(String message, Throwable e, LogTags... extras) {
        logger.w(message, e, extras);
    }

    @Override
    public void w(LogTags tag, String message, Throwable e, LogTags... extras) {
        logger.w(tag, message, e, extras);
    }

    @Override
    public void e(String message, LogTags... extras) {
        logger.e(message, extras);
    }

    @Override
    public void e(LogTags tag, String message, LogTags... extras) {
        logger.e(tag, message, extras);
    }

    @Override
    public void e(String message, Throwable e, LogTags... extras) {
        logger.e(message, e, extras);
    }

    @Override
    public void e(LogTags tag, String message, Throwable e, LogTags... extras) {
        logger.e(tag, message, e, extras);
    }

    /************************** for pack ******************************/
    @Override
    public File packReportLog(boolean removeAfterPacked, long date, long date2, String fileName) {
        // Text logs are matched by the "LOG-" prefix and trace logs by TRACE_PREFIX; both go into
        // one list and so into one zip.
        List<File> logFileList = new ArrayList<>();

        // string logs
        if (fileStore != null) {
            File tempDir = fileStore.dir;
            if (tempDir != null) {
                collectFiles(tempDir, logFileList, "LOG-", date, date2);
            }
        }

        // trace logs
        if (tracer != null) {
            CacheFileWriter writer = tracer.cacheWriter;
            if (writer != null) {
                File tempDir = writer.dir;
                if (tempDir != null) {
                    collectFiles(tempDir, logFileList, CacheFileWriter.TRACE_PREFIX, date, date2);
                }
            }
        }

        // The zip is written into the SDK log directory; if that directory does not exist, nothing
        // is packed and null is returned.
        File dir = context.getComponent(SDKFileFinder.class).getSdkDirLog().getFile();

        if (dir != null && dir.exists()) {

            File zipFile = zipLogFiles(logFileList, dir, fileName);
            // Sources are deleted only when a zip was produced, and each file's index entry is
            // removed first, chosen by which prefix its name contains.
            if (removeAfterPacked && zipFile != null) {
                for (File logFile : logFileList) {
                    if (logFile == null || !logFile.exists()) {
                        continue;
                    }

                    // The trace prefix is checked first, so a name containing both prefixes is
                    // treated as a trace file.
                    if (logFile.getName().contains(CacheFileWriter.TRACE_PREFIX)) {
                        indexStore.removeCacheIndex(logFile);
                    } else if (logFile.getName().contains("LOG-")) {
                        indexStore.removeLogIndex(logFile);
                    }

                    logFile.delete();
                }
            }
            // Null here means no file matched or zipping failed.
            return zipFile;
        }
        return null;
    }

    private static void collectFiles(File tempDir, List<File> logFileList, String prefix, long begin, long end) {
        // A path that is not a directory, or a listing that is null or empty, adds nothing.
        if (tempDir != null && tempDir.isDirectory()) {
            File[] list = tempDir.listFiles();
            if (list != null && list.length > 0) {
                for (File file : list) {
                    if (file.exists() && matchesDateRange(prefix, begin, end, file.getName())) {
                        logFileList.add(file);
                    }
                }
            }
        }
    }

    private static boolean matchesDateRange(String prefix, long begin, long end, String filename) {
        // Assumes the name starts with the prefix: the date text is whatever follows the first
        // prefix.length() characters, e.g. prefix LOG- (4 chars) on LOG-<date> leaves <date>.
        if (!filename.contains(prefix)) {
            return false;
        }
        String datestr = filename.substring(prefix.length());
        // A name that is only the prefix has no date and is excluded.
        if (TextUtils.isEmpty(datestr)) {
            return false;
        }
        try {
            Date date = CacheFileWriter.DATE_FORMAT.parse(datestr);
            long timestamp = date.getTime();
            // The range is inclusive at both ends and compared in epoch milliseconds.
            if (timestamp >= begin && timestamp <= end) {
                return true;
            }
        } catch (ParseException e) {
            // An unparsable date excludes the file instead of failing the whole pack.
            e.printStackTrace();
        }
        return false;
    }

    private static File zipLogFiles(List<File> files, File srcDir, String fileName) {
        if (files.isEmpty()) {
            return null;
        }
        // ZipUtil takes an array, so the list is copied in order.
        File[] array = new File[files.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = files.get(i);
        }
        if (ZipUtil.zipFiles(array, srcDir, fileName)) {
            // Success is confirmed by checking that srcDir/fileName.zip exists.
            File out = new File(srcDir, fileName + ".zip");
            return out.exists() ? out : null;
        }
        return null;
    }


}
