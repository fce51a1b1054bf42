package app.install

/**
 * How an APK installation session ended.
 */
sealed interface InstallResult {
    data object Success : InstallResult
    data object Cancelled : InstallResult
    data object Failed : InstallResult

    /** The APK could not be written into the installer session. */
    data object IoError : InstallResult
}
