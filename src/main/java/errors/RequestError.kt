package errors

/**
 * Why the store's purchases could not be had: the billing service is unavailable, only for now, or
 * the query failed.
 */
enum class RequestError {
    Unavailable,
    UnavailableTemporarily,
    Failed,
}
