/*
 * Turns each result from the useCase flow into a ProgressState, which the screen reads through
 * stateFlow, and holds an EventChannel for one-off ProgressEvents. Nothing is collected until
 * startFlow runs. It keeps the collecting coroutine in flowJob so the screen can cancel it, and
 * each emission replaces the whole state through stateHolder. refresh separately calls
 * featureRepository.getProfile in viewModelScope. TimeCounter values reach the state only after
 * toCounterNumber maps them to CounterNumber.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.progress.CounterUnit
import app.progress.TimeCounter
import app.data.db.AppLogger
import messaging.notification.FeatureRepository
import state.StateHolder
import app.protection.IntentRepositoryImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import formatting.formatPrice

class ProgressViewModel(
    private val featureRepository: FeatureRepository,
    private val dataStore: IntentRepositoryImpl,
    private val useCase: AppLogger
) : BaseViewModel() {
    val events = EventChannel<ProgressEvent>(6)
    private val stateHolder = StateHolder(viewModelScope, ProgressState())
    val stateFlow = stateHolder.state

    /** The running collection of [startFlow]; the screen cancels it while paused. */
    var flowJob: Job? = null

    fun refresh() {
        // Launches and returns at once; nothing from getProfile reaches stateHolder or events in
        // this method.
        viewModelScope.launch {
            featureRepository.getProfile()
        }
    }

    /**
     * Collects results until [flowJob] is cancelled or viewModelScope ends; each emission rebuilds
     * the whole ProgressState from the newest result.
     */
    fun startFlow() {
        flowJob = viewModelScope.launch {
            useCase
                .invoke(Unit)
                .collect { result ->
                    val currentState = stateHolder.state.value

                    val currentTimeMilestone = currentState.timeMilestone
                    val currentTimeCounter1 = result.timeWithoutGambling.counterFirst.toCounterNumber()
                    // The second unit is optional, so counterSecondNumber is null when the
                    // result has only one.
                    val currentTimeCounter2 = result.timeWithoutGambling.counterSecond?.toCounterNumber()
                    val currentTimeSaved = result.timeSaved?.toCounterNumber()
                    // Null when the result has no money saved; otherwise amount and currency are
                    // formatted here, so the state holds the formatted value.
                    val currentMoneySaved = result.moneySaved?.let { formatPrice(it.amount, it.currency) }
                    // A milestone already in the state wins: if the state holds A and the result
                    // brings B, A stays. The result's value is used only while the state's is
                    // null.
                    val newTimeMilestone =
                        currentTimeMilestone ?: result.timeMilestone
                    val currentMoneyMilestone = currentState.moneyMilestone
                    // Same rule for money: once set, the milestone ignores later results.
                    val newMoneyMilestone = currentMoneyMilestone ?: result.moneyMilestone
                    // True if either saved value is missing. For example, timeSaved present with
                    // moneySaved null gives true; only both present gives false.
                    val isTimeSavedInFutureEnabled =
                        currentTimeSaved == null || currentMoneySaved == null
                    stateHolder.setState(
                        ProgressState(
                            counterFirstNumber = currentTimeCounter1,
                            counterSecondNumber = currentTimeCounter2,
                            timeSaved = currentTimeSaved,
                            timeMilestone = newTimeMilestone,
                            moneyMilestone = newMoneyMilestone,
                            moneySaved = currentMoneySaved,
                            showMissingPersonalisation = isTimeSavedInFutureEnabled
                        )
                    )
                }
        }
    }

    // Maps a counter value and its unit to the matching display number.
    private fun TimeCounter.toCounterNumber(): CounterNumber {
        // Example: count 3 with unit Day becomes Days("3"). The when has no else, so a new
        // CounterUnit needs its own branch here to compile.
        val number = count.toString()
        return when (unit) {
            CounterUnit.Year -> CounterNumber.Years(number)
            CounterUnit.Month -> CounterNumber.Months(number)
            CounterUnit.Day -> CounterNumber.Days(number)
            CounterUnit.Hour -> CounterNumber.Hours(number)
            CounterUnit.Minute -> CounterNumber.Minutes(number)
            CounterUnit.Second -> CounterNumber.Seconds(number)
        }
    }
}
