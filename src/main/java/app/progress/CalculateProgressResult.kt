/*
 * Holds one progress snapshot: time clean, time and money saved, milestones.
 */
package app.progress

data class CalculateProgressResult(
    val timeWithoutGambling: TimeWithoutGambling,
    val timeSaved: TimeCounter?,
    val timeMilestone: String?,
    val moneySaved: MoneyProgress?,
    val moneyMilestone: String?
)
