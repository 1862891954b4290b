/*
 * Time helpers. formatTime writes a Calendar's hour, minute and second as zero-padded HHmmss.
 * getDateFormat keeps one SimpleDateFormat per pattern for each thread, so formats are reused
 * instead of rebuilt.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 用做时间转换，避免重复创建对象
 */
public abstract class TimeUtil {
    private static final Calendar date = Calendar.getInstance();
    public static final HashMap<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * 获取时分秒
     */
    public static String formatTime(final Calendar calendar, final long time) {
        // Resets the calendar only when the whole second differs; 1500 ms and 1999 ms both give 1,
        // so the second call leaves it unchanged.
        if (time / 1000 != calendar.getTimeInMillis() / 1000) {
            calendar.setTimeInMillis(time);
        }
        final StringBuilder sb = new StringBuilder();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        // Any part below 10 gets a leading zero, so 9:05:03 becomes 090503.
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour).append("");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute).append("");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    /**
     * Locks the class while touching the HashMap; the format returned belongs to the calling
     * thread and is created with an English locale on first use.
     */
    public static synchronized SimpleDateFormat getDateFormat(final String formatString) {
        ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = formatCache.get(formatString);
        if (null == dateFormatThreadLocal) {
            dateFormatThreadLocal = new ThreadLocal<>();
            formatCache.put(formatString, dateFormatThreadLocal);
        }
        SimpleDateFormat dateFormat = dateFormatThreadLocal.get();
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat(formatString, Locale.ENGLISH);
            dateFormatThreadLocal.set(dateFormat);
        }
        return dateFormat;
    }
}
