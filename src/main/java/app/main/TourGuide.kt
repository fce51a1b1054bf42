package app.main

import messaging.notification.TourStep

/**
 * Walks the user through the tour's [destinations] (in step order) one step at a time; [current]
 * is the step on screen.
 */
class TourGuide(val destinations: List<TourStep>) {

    var current: TourStep = destinations.first()

    /**
     * The step before [current], or null on the first step; with [publish] it also becomes the
     * current step.
     */
    fun previousDestination(publish: Boolean): TourStep? {
        val previous = destinations.lastOrNull { it.ordinal < current.ordinal } ?: return null
        if (publish) current = previous
        return previous
    }
}
