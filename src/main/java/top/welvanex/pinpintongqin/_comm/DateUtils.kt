/*
 * Converts date strings into display forms. The java.time helpers parse strictly and throw on
 * input that does not match, while getRelativeDate catches every failure and falls back to a
 * shorter string. getRelativeDate compares against the device's current day in the default time
 * zone and turns offsets of -1 to 3 days into Chinese words.
 */
package top.welvanex.pinpintongqin._comm

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private const val INPUT_FORMAT = "yyyy-MM-dd"
    private const val INPUT_FORMAT_CHINESE = "yyyy年MM月dd日"
    private const val OUTPUT_FORMAT = "MM月dd"

    /**
     * 日期格式化为 MM-dd
     */
    fun formatDateMMDD(dateStr: String): String {
        // 解析日期
        val date = LocalDate.parse(dateStr)
        // 格式化为 月-日
        val formatter = DateTimeFormatter.ofPattern("MM-dd")
        // The parse above accepts only ISO yyyy-MM-dd and throws DateTimeParseException on any
        // other shape, which is not caught here.
        return date.format(formatter)
    }

    /**
     * 日期格式化为 MM-dd HH:mm
     */
    fun formatDateTimeMMDDHHMM(dateStr: String): String {
        // 解析日期
        val date = LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // 格式化为 月-日 时-分
        val formatter = DateTimeFormatter.ofPattern("MM-dd HH:mm")
        // Input must include seconds to match the pattern; they are dropped on output.
        return date.format(formatter)
    }

    /**
     * 日期格式化为 YYYY-MM-DD HH:mm
     */
    fun formatDateTimeYYYYMMDDHHMM(dateStr: String): String {
        // 解析日期
        val date = LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // 格式化
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        return date.format(formatter)
    }

    /**
     * 日期格式化为 YYYY-MM-DD
     */
    fun formatDateYYYYMMDD(dateStr: String): String {
        // 解析日期
        val date = LocalDate.parse(dateStr)
        // 格式化
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return date.format(formatter)
    }

    /**
     * 将"yyyy-MM-dd"格式的日期字符串转换为"周X"格式
     * @param dateStr 日期字符串，格式为"yyyy-MM-dd"
     * @return 周X格式的字符串，如"周一"、"周二"等
     */
    fun formatWeekDay(dateStr: String): String {
        // 解析日期
        val date = LocalDate.parse(dateStr)
        // 获取星期几（1-7对应周一到周日）
        // 星期几的中文映射
        val weekDays = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        // 注意：dayOfWeek.value返回1(周一)到7(周日)的值
        return weekDays[date.dayOfWeek.value - 1]
    }

    /**
     * 将日期字符串转换为相对日期描述
     * @param dateStr 日期字符串，格式：yyyy-MM-dd
     * @return 相对日期描述字符串：昨天、今天、明天、后天、大后天或月日格式
     */
    fun getRelativeDate(dateStr: String): String {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing; a ParseException goes to the catch below.
        val inputFormat = SimpleDateFormat(INPUT_FORMAT, Locale.getDefault())
        return try {
            // 解析输入日期
            val targetDate = inputFormat.parse(dateStr) ?: return formatDefault(dateStr)

            // 获取今天的开始时间（00:00:00）
            val todayCal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // 获取目标日期的开始时间
            val targetCal = Calendar.getInstance().apply { time = targetDate }

            // 计算天数差
            val diffInMillis = targetCal.timeInMillis - todayCal.timeInMillis
            // The day length 86,400,000 fits in Int. With both calendars at midnight, a target two
            // days ahead gives 172,800,000 / 86,400,000 = 2, which maps to 后天.
            val diffInDays = (diffInMillis / (1000 * 60 * 60 * 24)).toInt()

            // Only -1 to 3 get words; any other day uses the MM月dd pattern of the parsed date.
            when (diffInDays) {
                -1 -> "昨天"
                0 -> "今天"
                1 -> "明天"
                2 -> "后天"
                3 -> "大后天"
                else -> formatDefault(targetDate)
            }
        } catch (e: Exception) {
            // Any failure falls back to the raw text after its last '-'.
            formatDefault(dateStr)
        }
    }

    /**
     * 格式化为 MM月dd 格式
     */
    private fun formatDefault(date: Date): String {
        return SimpleDateFormat(OUTPUT_FORMAT, Locale.getDefault()).format(date)
    }

    /**
     * 取最后一个'-'之后的部分，没有'-'时返回原字符串
     */
    private fun formatDefault(dateStr: String): String {
        // Input with no '-' comes back unchanged; with several dashes only the last segment is
        // kept.
        return dateStr.substringAfterLast('-', dateStr)
    }

}
