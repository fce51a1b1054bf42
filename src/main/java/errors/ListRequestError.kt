package errors

/**
 * Why the store's product details could not be had: the billing service is unavailable, only for
 * now, or the query failed.
 */
enum class ListRequestError {
    Unavailable,
    UnavailableTemporarily,
    Failed,
}
