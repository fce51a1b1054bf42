package app.password

/**
 * Why a password could not be rated: the breach check was cancelled (a newer password replaced
 * it), the device has no network connection, or the check failed otherwise.
 */
sealed interface PasswordStrengthFailure {
    object Cancelled : PasswordStrengthFailure

    object Generic : PasswordStrengthFailure

    object NoInternet : PasswordStrengthFailure
}
