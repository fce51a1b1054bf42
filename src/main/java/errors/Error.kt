package errors

/**
 * Failure of a Play Billing query.
 */
sealed interface Error {
    /** The store answered with an error code; the details are not passed on. */
    object Generic : Error
}
