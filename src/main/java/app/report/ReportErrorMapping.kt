package app.report

import com.belnolia.beanstalkhps.domain.model.error.ApiError

/**
 * The backend calls of this package fail in two ways the screens tell apart: the device has no
 * network connection (NetworkError), or anything else went wrong (endpoint, server or parse
 * errors). [generic] and [noInternet] are the caller's own values for these two cases.
 */
internal fun <E> ApiError<*>.toSubmissionError(generic: E, noInternet: E): E =
    if (this == ApiError.NetworkError) noInternet else generic
