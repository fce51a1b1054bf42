/*
 * Holds recent monitoring events in memory: add appends, and each read of the deque trims the
 * oldest entries down to 20.
 */
package app.monitoring

import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent

class EventBuffer : MonitoringRepository {
    // Every read drops the oldest entries until at most 20 remain.
    private val events = ArrayDeque<TrackedEvent>(20)
        get() {
            while (field.size > 20) {
                field.removeAt(0)
            }
            return field
        }

    override fun getRecent(): List<TrackedEvent> = events

    override fun add(event: TrackedEvent) {

        // The getter trims before this append runs, so 21 entries can remain until the next read.
        events.addLast(event)
    }
}
