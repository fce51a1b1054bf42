package email

/**
 * Why the verification email could not be sent again.
 */
sealed interface ResendError {
    /** The backend refused or failed the request. */
    object Generic : ResendError

    /** The request could not reach the backend. */
    object NoInternet : ResendError
}
