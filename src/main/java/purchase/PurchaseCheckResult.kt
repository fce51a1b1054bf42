package purchase

/**
 * Where the user's subscription purchase stands after the store's purchases were queried and
 * handed to the backend.
 */
enum class PurchaseCheckResult {
    /** Google Play can't be used on this device. */
    Unavailable,

    /** Google Play can't be reached right now; a later retry may work. */
    TemporarilyUnavailable,

    /** A purchase exists but could not be completed (not acknowledged or not accepted). */
    Incomplete,

    /** The store still waits for the payment. */
    Pending,

    /** The purchase went through: the app loads its state again. */
    Loading,
}
