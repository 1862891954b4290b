/*
 * Singleton reporter that turns each stat into a comma-separated line of timestamp, key and value
 * and writes it through ReportManager into the stat log file, with DefaultPolicy as its report
 * configuration. logStat is synchronized because every call reuses the same StringBuilder,
 * Calendar and cached timestamp string. Nothing is written unless both the report switch and the
 * STAT_LOG flag are on.
 */
package app.location;

import java.util.Calendar;

/**
 * 统计日志记录器
 * 负责记录和上报位置SDK相关的统计信息
 */
public final class StatLogger extends BaseReporter {
    // 单例实例
    public static volatile StatLogger instance;
    
    // 日志记录缓冲区
    public final StringBuilder logBuffer = new StringBuilder(100);
    
    // 日历实例
    public final Calendar calendar = Calendar.getInstance();
    
    // 时间戳缓存
    public String cachedTimestamp = "";
    
    /**
     * 获取单例实例
     */
    public static StatLogger getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null check stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (StatLogger.class) {
                if (instance == null) {
                    instance = new StatLogger();
                }
            }
        }
        return instance;
    }
    
    @Override
    public final ReportConfig createPolicy() {
        return new DefaultPolicy();
    }
    
    /**
     * 记录统计信息
     */
    public final synchronized void logStat(String key, String value) {
        if (LocationUtils.debugEnabled) {
            LocationUtils.logWifiDebug("staLog", key + '@' + value);
        }
        
        // 检查上报是否开启
        if (!isReportEnabled() || !Config2.STAT_LOG.isEnabled()) {
            // Debug output above still happens when reporting is off; only the file write is
            // skipped.
            return;
        }
        
        // 构建日志条目
        logBuffer.setLength(0);
        long currentTime = System.currentTimeMillis();
        
        // 更新缓存的时间戳（如果需要）
        if (currentTime / 1000 != calendar.getTimeInMillis() / 1000 || cachedTimestamp.isEmpty()) {
            // The string is reformatted only when the second changes: 12,345 ms against a calendar
            // at 12,900 ms both give second 12, so the cached text is reused.
            cachedTimestamp = TimeUtil.formatTime(calendar, currentTime);
        }
        
        // Key and value are joined unescaped, so a comma inside either adds extra fields to the
        // line.
        logBuffer.append(cachedTimestamp).append(',')
                .append(key).append(',')
                .append(value);
        
        // 写入数据
        ReportManager.getInstance().write(LogFiles.getStatLogName(), logBuffer.toString());
    }
}
