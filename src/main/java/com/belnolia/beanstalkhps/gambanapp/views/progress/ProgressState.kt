package com.belnolia.beanstalkhps.gambanapp.views.progress

/**
 * null values mean that the corresponding view should be hidden
 */
data class ProgressState(
    val counterFirstNumber: CounterNumber = CounterNumber.Seconds("0"),
    val counterSecondNumber: CounterNumber? = null,
    val timeSaved: CounterNumber? = null,
    val timeMilestone: String? = null,
    val moneySaved: String? = null,
    val moneyMilestone: String? = null,
    val showMissingPersonalisation: Boolean = false,
)
