package app.account

/**
 * The outcomes of restoring a user from the store's receipts (DeviceLicenseCoordinator.verifyReceipts)
 * other than LoggedIn: the receipts could not be read, or no receipt was accepted by the backend.
 */
internal enum class RestoreState : UserDetailsResult {
    failed,
    empty,
}
