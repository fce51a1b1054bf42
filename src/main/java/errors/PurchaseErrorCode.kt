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

/** The store facade's purchase failure (app.altelio.Billing) as the subscription screen handles it. */
fun app.result.PurchaseError.toPurchaseErrorCode(): PurchaseErrorCode = when (this) {
    app.result.PurchaseError.AlreadyOwned -> PurchaseErrorCode.AlreadyExists
    app.result.PurchaseError.UnavailableTemporarily -> PurchaseErrorCode.ServiceUnavailable
    app.result.PurchaseError.UserCancelled -> PurchaseErrorCode.Cancelled
    app.result.PurchaseError.InvalidSku, app.result.PurchaseError.PurchaseInProgress -> PurchaseErrorCode.Generic
}
