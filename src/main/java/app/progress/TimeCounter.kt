package app.progress

/** A whole number of one time unit, e.g. 3 days. */
data class TimeCounter(
    val count: Long,
    val unit: CounterUnit
)

/** The units a progress counter is shown in, largest first. */
enum class CounterUnit {
    Year,
    Month,
    Day,
    Hour,
    Minute,
    Second,
}
