package app.progress

/**
 * The two largest non-zero units. counterSecond is null when only seconds remain.
 */
data class TimeWithoutGambling(
    val counterFirst: TimeCounter,
    val counterSecond: TimeCounter?
) {
    /** The largest unit (read by the progress screen as first). */
    val first: TimeCounter
        get() = counterFirst

    /** The next unit, or null (read by the progress screen as second). */
    val second: TimeCounter?
        get() = counterSecond
}
