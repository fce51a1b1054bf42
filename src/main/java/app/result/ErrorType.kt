package app.result

/**
 * Why loading the subscription products from the store failed.
 */
enum class ErrorType {
    Generic,
}
