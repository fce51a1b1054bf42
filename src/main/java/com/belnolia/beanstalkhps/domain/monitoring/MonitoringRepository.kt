/*
 * Declares a store that accepts tracked events and returns recent ones.
 */
package com.belnolia.beanstalkhps.domain.monitoring

interface MonitoringRepository {
    fun add(event: TrackedEvent)
    fun getRecent(): List<TrackedEvent>
}
