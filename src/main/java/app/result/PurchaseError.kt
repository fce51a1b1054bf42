package app.result

/**
 * Why a purchase did not go through.
 */
enum class PurchaseError {
    /** Another purchase is still waiting for its outcome. */
    PurchaseInProgress,
    UserCancelled,
    /** The product is not available for purchase. */
    InvalidSku,
    AlreadyOwned,
    /** Any other store failure; trying again later may work. */
    UnavailableTemporarily,
}
