package report

/**
 * Why a report (of an app or a web site) could not be sent: the request failed for lack of a
 * network connection, or for any other reason.
 */
sealed interface ReportErrors {
    object Generic : ReportErrors

    object NoInternet : ReportErrors
}
