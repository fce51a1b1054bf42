package state

/**
 * How a connection attempt to Google Play Billing ended (see connection.BillingConnectionListener).
 * The order matters: BillingSession reads the ordinal.
 */
enum class ConnectionResult {
    /** The billing client is ready. */
    Connected,

    /** Billing is not available on this device or for this account (no Play Store, unsupported). */
    Unavailable,

    /** Any other failure to set up, or the service went away. */
    Failed,
}
