package app.altelio

import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository
import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository as Monitoring
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import messaging.notification.ProtectionRepository

/**
 * Holds a single object in [wrapped]; each member casts it to the type it works with.
 */
class SharedDelegate(@JvmField val wrapped: Any) :
	MonitoringRepository {

	// Keeps at most 20 recent events, dropping the oldest first.
	override fun getRecent(): List<TrackedEvent> {
		val events = (wrapped as Monitoring).getRecent()
		// With 23 events the 3 oldest are left out.
		return if (events.size <= 20) events else events.takeLast(20)
	}

	override fun add(event: TrackedEvent) = (wrapped as Monitoring).add(event)

	// Each constructor stores the object that the matching members expect in [wrapped].
	constructor(protectionRepository: ProtectionRepository) : this(
		protectionRepository as Any
	)

	constructor(monitoringSource: Monitoring) : this(monitoringSource as Any)

	/** The protection repository it was built with (guided protection setup). */
	val setupRepository: ProtectionRepository
		get() = wrapped as ProtectionRepository

	val repository: ProtectionRepository
		get() = wrapped as ProtectionRepository

	/** The protection-setup role: marks the guided protection setup as ended. */
	suspend fun finishSetup() = setupRepository.setPerformingSetup(false)

	/** The wrapped object itself. */
	val value: Any
		get() = wrapped
}
