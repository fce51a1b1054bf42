package errors

/**
 * Why the store's purchase screen ended without a completed purchase, as the subscription screen
 * handles it.
 */
enum class PurchaseErrorCode {
    /** The user already owns the subscription: the purchase is checked again as if just made. */
    AlreadyExists,

    /** Google Play's billing service could not be reached. */
    ServiceUnavailable,

    /** The store's answer could not be read. */
    FailedToParse,

    /** The user left the purchase screen. */
    Cancelled,

    /** Any other refusal of the store. */
    Generic,
}
