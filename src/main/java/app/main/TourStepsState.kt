package app.main

import app.cache.NotificationParams
import app.protection.TourStepsRepository
import messaging.notification.TourStep
import messaging.notification.TourType

/**
 * The tour steps the dashboard can start from: [allSteps] for the full tour, [remainingSteps] for
 * the new-feature tours that start-up found and the user has not seen yet.
 */
class TourStepsState(val allSteps: List<TourStep>, val remainingSteps: Set<TourStep>)

/** Snapshot of the tours held by the params built over a [TourStepsRepository] (kind 3). */
val NotificationParams.current: TourStepsState
    get() {
        val tours = (target as TourStepsRepository).tours
        val remaining = tours.mapTo(LinkedHashSet()) {
            when (it) {
                TourType.Perks -> TourStep.Perks
                TourType.Badges -> TourStep.Badges
            }
        }
        return TourStepsState(TourStep.entries.toList(), remaining)
    }
