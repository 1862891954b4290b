/*
 * Holds app-wide constants and small helpers: web page addresses built from one base URL, map line
 * colours turned into ARGB ints, and two string formatters.
 */
package top.welvanex.pinpintongqin._comm

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import java.time.format.DateTimeFormatter

object ToolKit {
    const val BASE_URL = "https://commute.example/app/"
    const val PRIVACY_SUMMARY_URL = "${BASE_URL}privacyHtml/privacy-summary.html"
    const val PRIVACY_POLICY_URL = "${BASE_URL}privacyHtml/privacy-policy.html"
    const val TERMS_OF_SERVICE_URL = "${BASE_URL}privacyHtml/terms-of-service.html"
    const val THIRD_PARTY_SDKS = "${BASE_URL}privacyHtml/third-party-sdks.html"

    /**
     * Because this is a getter, each read builds a new one-element array, so a caller that changes
     * it does not affect other callers.
     */
    val arcLineColors: IntArray
        get() = intArrayOf(
            Color(0xFF626FDB).copy(alpha = 0.80f).toArgb()
        )

    /**
     * Example: "0830" becomes "08:30", while a non-numeric input such as "ab12" yields null.
     */
    fun formatFourDigitToTime(input: String): String? {
        return try {
            // 将 HHmm 格式转换为 HH:mm，解析失败返回 null
            DateTimeFormatter.ofPattern("HH:mm").format(DateTimeFormatter.ofPattern("HHmm").parse(input))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Example: "AB1234" becomes "A••234"; input shorter than three characters makes setCharAt
     * throw.
     */
    fun getForViewPlate(input: String): String {
        val sb = StringBuilder(input)
        sb.setCharAt(1,'\u2022')
        sb.setCharAt(2, '\u2022')
        return sb.toString()
    }

    val arcLineAnimateColor: Int
        get() = Color(0xffff0000).toArgb()
    val needStnColor: Int
        get() = Color(0xffff00b3).copy(alpha = 0.8f).toArgb()
    val passStartMyColor: Int
        get() = Color(0xffff00b3).toArgb()
}
