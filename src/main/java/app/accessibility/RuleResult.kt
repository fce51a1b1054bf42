package app.accessibility

/**
 * What a blocker reports for one accessibility event: Handled ends the chain of blockers, Pass
 * hands the event on to the next one.
 */
enum class RuleResult {
    Handled,
    Pass,
}
