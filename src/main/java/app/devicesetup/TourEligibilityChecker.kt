/*
 * Decides whether to offer feature tours by running ordered checks and returning the
 * TourCheckResult of the first check that fails. The order is: session present, protection status,
 * last update, last gambling time, notification permission, then the stored Android tour time.
 * When that time predates a release date, the matching tours are saved to the tour steps
 * repository.
 */
package app.devicesetup

import app.cache.LayoutAdapter
import app.protection.TourStepsRepository
import kotlinx.coroutines.flow.first
import messaging.notification.FeatureRepository
import messaging.notification.TourType
import java.util.Date
import status.ProtectionStatus

class TourEligibilityChecker(
    private val featureRepository: FeatureRepository,
    private val profileRepository: LayoutAdapter,
    private val workScheduler: FcmTokenWorkScheduler,
    private val tourStepsRepository: TourStepsRepository
) {
    suspend fun checkTourEligibility(): TourCheckResult {
        val profile = featureRepository.sessionState.first()

        if (profile == null) {
            return TourCheckResult.Unavailable
        }

        val consentStatus = profileRepository.runSuspend()

        if (consentStatus == ProtectionStatus.UNPROTECTED) {
            return TourCheckResult.ConsentDenied
        }

        if(profile.lastUpdated == null) {
            return TourCheckResult.NoUpdate
        }

        if(profile.lastTimeGambled == null) {
            return TourCheckResult.NoGambling
        }

        // Every call that reaches this check also enqueues the FCM token work chain as a side
        // effect.
        if (workScheduler.scheduleTokenSubmit() is NotificationPermissionDenied) {
            return TourCheckResult.NotificationsDisabled
        }

        if (profile.lastTourTimes.android == null) {
            return TourCheckResult.NoTourTimes
        }

        if (getAvailableTours(profile.lastTourTimes.android!!).isNotEmpty()) {
            tourStepsRepository.tours = getAvailableTours(profile.lastTourTimes.android!!)
            return TourCheckResult.ToursAvailable
        }

        return TourCheckResult.Unavailable
    }

    companion object {
        val perksReleaseDate: Date = Date(1718625600000L)  // 2024-06-17 12:00:00 UTC
        val badgesReleaseDate: Date = Date(1729512000000L)  // 2024-10-21 12:00:00 UTC

        /**
         * Returns the tours released after the given date, in Perks then Badges order. A date
         * between the two release dates yields only Badges, and a date after both yields an empty
         * list.
         */
        fun getAvailableTours(date: Date): List<TourType> {
            val availableTours = mutableListOf<TourType>()
            if (date < perksReleaseDate) {
                availableTours.add(TourType.Perks)
            }
            if (date < badgesReleaseDate) {
                availableTours.add(TourType.Badges)
            }
            return availableTours.toList()
        }
    }
}
