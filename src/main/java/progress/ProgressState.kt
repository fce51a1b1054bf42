package progress

/** What a progress indicator shows: a fixed status or a percentage. */
sealed interface ProgressStateBase

/** Fixed statuses of a progress indicator. */
enum class ProgressStatus : ProgressStateBase {
    NotStarted,
    Loading,
    Success,
    Warning,
    Fail,
    Error,
}

/** Progress at [percent] (0–100). */
data class ProgressPercent(val percent: Int) : ProgressStateBase
