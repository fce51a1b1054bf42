package messaging.notification

/**
 * Wraps a single token string and is equal to another token when the strings match.
 */
data class FcmToken(val token: String)
