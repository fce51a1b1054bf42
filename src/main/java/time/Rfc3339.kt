package time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The moment held by [calendar] as an RFC 3339 timestamp in UTC with milliseconds, e.g.
 * "2024-05-01T07:15:02.500Z"; null when the calendar holds no valid moment.
 */
fun toRfc3339UtcString(calendar: Calendar): String? = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(calendar.time)
} catch (e: IllegalArgumentException) {
    null
}
