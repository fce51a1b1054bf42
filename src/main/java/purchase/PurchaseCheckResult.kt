package purchase

/**
 * Where a subscription purchase stands after the store's purchase screen (LongDaoHolder's purchase
 * status): the store is unavailable (for good or only for now), the purchase could not be completed,
 * it is still pending, or it is done and the user's licence is to be loaded.
 */
enum class PurchaseCheckResult {
    Unavailable,
    TemporarilyUnavailable,
    Incomplete,
    Pending,
    Loading,
}
