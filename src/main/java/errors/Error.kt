package errors

/**
 * Why reading the store's purchases failed.
 */
enum class Error {
    Generic,
}
