package app.action

/**
 * A request that reached the protection service: the action, and the message code its reply must
 * carry.
 */
data class ActivityEventWrapper(val messageCode: Long, val action: AppAction)
