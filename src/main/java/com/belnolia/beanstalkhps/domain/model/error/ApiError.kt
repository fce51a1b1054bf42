/*
 * Sealed type for failed API calls: either an endpoint error of the caller's own type, or one of
 * four general errors typed Nothing.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class ApiError<out EndpointErrorType> {
    class EndpointError<out EndpointErrorType>(
            val endpoint: EndpointErrorType
    ) : ApiError<EndpointErrorType>()

    data class InternalError(val details: String) : ApiError<Nothing>()

    object Unauthorized : ApiError<Nothing>()

    object NetworkError : ApiError<Nothing>()

    /**
     * Inside this class, the name Throwable shadows kotlin.Throwable, so the field type must be
     * qualified.
     */
    data class Throwable(val throwable: kotlin.Throwable) : ApiError<Nothing>()
}
