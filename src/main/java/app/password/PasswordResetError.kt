package app.password

/**
 * Why a password-reset email could not be requested: no network connection, or any other failure.
 */
sealed interface PasswordResetError {
    object Generic : PasswordResetError

    object NoInternet : PasswordResetError
}
