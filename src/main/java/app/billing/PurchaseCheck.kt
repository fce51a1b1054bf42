package app.billing

/**
 * Whether the store holds an acknowledged purchase that is still pending (DeviceLicenseCoordinator.hasPendingPurchase).
 */
enum class PurchaseCheck {
    clear,
    pending,
}
