package app.progress

/**
 * The two largest non-zero units. counterSecond is null when only seconds remain.
 */
data class TimeWithoutGambling(
    val counterFirst: TimeCounter,
    val counterSecond: TimeCounter?
)
