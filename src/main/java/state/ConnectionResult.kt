package state

/**
 * How an attempt to connect the billing client ended. Callers map by ordinal: [Connected] goes
 * on, [BillingUnavailable] and [Failed] end with their own errors.
 */
enum class ConnectionResult {
    Connected,
    BillingUnavailable,
    Failed,
}
