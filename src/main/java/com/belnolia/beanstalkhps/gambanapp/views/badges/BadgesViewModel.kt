/*
 * Publishes the badges screen state by collecting the badge stream from FeatureDependencies and
 * turning each emitted list into a BadgesState held in a StateHolder. Both startFlow and refresh
 * ask FeatureRepository for the profile, and new badge lists are expected to arrive through the
 * observed stream rather than being read back directly. startFlow starts the collector and
 * schedules a delayed profile fetch. The job field tracks that collector so repeated startFlow
 * calls do nothing while it is running.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import androidx.lifecycle.viewModelScope
import app.feature.FeatureDependencies
import state.StateHolder
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.Badge
import java.text.DateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import messaging.notification.FeatureRepository
import org.joda.time.DateTime

class BadgesViewModel(
    private val featureRepository: FeatureRepository, private val badgeRepository: FeatureDependencies
) : BaseViewModel() {

    private val stateHolder = StateHolder(viewModelScope, BadgesState())
    val stateFlow = stateHolder.state
    /**
     * Holds the badge-collecting coroutine; startFlow reads its isActive flag to decide whether to
     * start again.
     */
    lateinit var job: Job

    init {
        // Starts out finished so that the first startFlow call goes ahead
        job = Job().apply {
            complete()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Refetches the profile, which carries the badges, into the stored session.
            featureRepository.getProfile()
        }
    }

    fun startFlow() {
        // While the previous collector is still running, this returns early, so neither a second
        // collector nor another delayed refresh is started.
        if (job.isActive) return
        viewModelScope.launch {
            // Refresh after a one second delay
            delay(1000)
            featureRepository.getProfile()
        }
        job = viewModelScope.launch {
            // Each emitted list replaces the whole state through onBadgesUpdate; the job ends only
            // when viewModelScope is cancelled or the stream completes.
            badgeRepository.observeBadges().collectLatest(::onBadgesUpdate)
        }
    }

    /**
     * A badge counts as earned when unlockedOn is non-null, and total is the size of the list: 5
     * badges with 2 unlock times gives earned 2 and total 5.
     */
    private fun onBadgesUpdate(badges: List<Badge>) {
        var count = 0
        val total = badges.size
        val badgesData = mutableListOf<Badge>()

        badges.forEach { badge ->
            var uploadedAt: String? = null
            if (badge.unlockedOn != null) {
                count++
                try {
                    // Joda parses the string as an ISO date-time; the result is then formatted in
                    // short date and time style for the device's default locale and time zone.
                    val date = DateTime(badge.unlockedOn)
                    uploadedAt = DateFormat.getDateTimeInstance(
                        DateFormat.SHORT, DateFormat.SHORT
                    ).format(date.toDate())
                } catch (e: Exception) {
                    // A badge with an unparsable time still counts as earned but is shown with an
                    // empty unlock text.
                    uploadedAt = ""
                    Logger.error(
                        "[BadgesViewModel] [onBadgesUpdate] Parsing badge unlock date-time failed",
                        e
                    )
                }
            }
            val badgeItem = badge.copy(unlockedOn = uploadedAt)
            badgesData.add(badgeItem)
        }
        stateHolder.setState(
            BadgesState(
                badges = badgesData, earned = count, total = total
            )
        )
    }

}
