package app.protection

import messaging.notification.TourType

/**
 * In-memory store of the new-feature tours that start-up found for this user; the main screen
 * reads them to run the tour. Empty until the start-up check fills it.
 */
class TourStepsRepository {
    @Volatile
    var tours: List<TourType> = emptyList()
}
