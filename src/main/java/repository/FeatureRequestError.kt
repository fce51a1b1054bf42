package repository

/**
 * Why a feature request could not be sent: no network connection, or any other failure.
 */
sealed interface FeatureRequestError {
    object Generic : FeatureRequestError

    object NoInternet : FeatureRequestError
}
