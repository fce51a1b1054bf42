package repository

/**
 * Why feedback could not be sent: no network connection, or any other failure.
 */
sealed interface FeedbackError {
    object Generic : FeedbackError

    object NoInternet : FeedbackError
}
