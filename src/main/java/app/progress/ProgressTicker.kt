/*
 * Sends a CalculateProgressResult into a producer scope about once per second while the scope is
 * active. run first waits for one session state. It then starts two child coroutines: one
 * refreshes the profile on every network event through ProgressCollector mode 0, and the other
 * keeps the latest non-null profile in a shared local variable. Each tick takes a snapshot of that
 * variable. With no profile, the tick sends a zero-second placeholder. Otherwise it derives
 * elapsed time, hours and money not spent, and random milestones from the profile.
 */
package app.progress

import app.data.db.AppLogger
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period
import org.joda.time.PeriodType

class ProgressTicker(private val deps: AppLogger) {
    suspend fun run(scope: ProducerScope<CalculateProgressResult>) {
        // first() suspends until sessionState emits, so the first tick may already have a profile.
        var profile: Profile? = deps.featureRepository!!.sessionState.first()

        scope.launch {
            deps.networkRepository!!.networkEvents.collect(ProgressCollector(deps, 0))
        }
        scope.launch {
            deps.featureRepository!!.sessionState
                .collectLatest { profile = it ?: profile }
        }
        while (scope.isActive) {
            val now = DateTime.now()
            // The snapshot keeps one profile for the whole tick even if the collector swaps it,
            // and it allows smart casts.
            val currentProfile = profile
            var result = CalculateProgressResult(
                timeWithoutGambling = TimeWithoutGambling(TimeCounter(0L, CounterUnit.Second), null),
                timeSaved = null,
                timeMilestone = null,
                moneySaved = null,
                moneyMilestone = null
            )
            if (currentProfile != null) {
                val gambleStart =
                    currentProfile.lastTimeGambled?.let {
                        DateTime(
                            it
                        )
                    }
                        ?: now
                val period =
                    Period(gambleStart, now, PeriodType.yearMonthDayTime().withMillisRemoved())
                val times: List<TimeCounter> = listOf(
                    TimeCounter(period.years.toLong(), CounterUnit.Year),
                    TimeCounter(period.months.toLong(), CounterUnit.Month),
                    TimeCounter(period.days.toLong(), CounterUnit.Day),
                    TimeCounter(period.hours.toLong(), CounterUnit.Hour),
                    TimeCounter(period.minutes.toLong(), CounterUnit.Minute),
                    TimeCounter(period.seconds.toLong(), CounterUnit.Second)
                ).map {
                    // Negative parts, which occur when the start lies in the future, are clamped
                    // to zero.
                    val rawCount = when (it.count < 0) {
                        true -> 0L
                        else -> it.count
                    }

                    return@map TimeCounter(
                        rawCount,
                        it.unit
                    )
                }.filter {
                    // Zero counters are dropped, except seconds which always remain
                    when (it.count != 0L) {
                        true  -> true
                        else -> it.unit == CounterUnit.Second
                    }
                }
                // Seconds always remain, so times is never empty and times[0] is safe. The example
                // above yields Month 2 and Day 2. Because zeros are dropped, 1y 0mo 4d yields Year
                // then Day. 7 seconds alone gives a null second counter.
                val timeWithoutGambling = TimeWithoutGambling(
                    counterFirst = times[0],
                    counterSecond = when (times.size == 1) {
                        true -> null
                        else -> times[1]
                    }
                )
                val timeSaved = when (currentProfile.weeklyGamblingHours == null) {
                    true -> null
                    else -> {
                        // Seconds per week
                        val durationFrac =
                            Duration(gambleStart, now).standardSeconds.toFloat() / 604_800.0
                        val savedWeeks = when (durationFrac < 0) {
                            true -> 0.0
                            else  -> durationFrac * currentProfile.weeklyGamblingHours.toFloat()
                        }
                        val savedCounter = (savedWeeks)
                        when {
                            // Below 1/60 hour the value is shown in seconds, e.g. 0.01 h → 36
                            // Second. Below one hour it is shown in minutes, e.g. 0.5 → 30 Minute.
                            // toLong truncates.
                            savedWeeks < 0.016666666666666666 -> TimeCounter(
                                (savedCounter * 3_600).toLong(),
                                CounterUnit.Second
                            )
                            savedWeeks < 1.0                    -> TimeCounter(
                                (savedCounter * 60).toLong(),
                                CounterUnit.Minute
                            )
                            else                                -> TimeCounter(
                                savedCounter.toLong(),
                                CounterUnit.Hour
                            )
                        }
                    }
                }
                // The milestone is picked again every tick, so it can change each second; it is
                // null when the list is empty.
                val timeMilestone = currentProfile.timeMilestones.randomOrNull()

                val moneySaved = when (currentProfile.monthlyGamblingSpend == null) {
                    true -> null
                    else -> {
                        // Average seconds per month
                        val monthFrac =
                            Duration(gambleStart, now).standardSeconds.toFloat() / 2_629_746.0
                        val savedAmount = currentProfile.monthlyGamblingSpend.amount
                        val savedMonths = when (monthFrac < 0) {
                            true -> 0.0
                            else  -> monthFrac * savedAmount
                        }
                        MoneyProgress(currentProfile.monthlyGamblingSpend.currency, savedMonths)
                    }
                }
                val moneyMilestone = currentProfile.moneyMilestones.randomOrNull()
                result = CalculateProgressResult(
                    timeWithoutGambling = timeWithoutGambling,
                    timeSaved = timeSaved,
                    timeMilestone = timeMilestone,
                    moneySaved = moneySaved,
                    moneyMilestone = moneyMilestone
                )
            }
            onResultUpdated(scope, result)

            // The delay follows the send, so the period is one second plus however long send
            // suspended.
            delay(1_000)
        }
    }

    private suspend fun onResultUpdated(
        scope: ProducerScope<CalculateProgressResult>,
        result: CalculateProgressResult
    ) {
        // send suspends until the channel accepts the result, so a slow consumer also slows the
        // loop.
        scope.send(result)
    }
}
