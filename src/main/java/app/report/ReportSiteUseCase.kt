package app.report

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.request.ReportWebSiteRequest
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository
import report.ReportErrors
import report.ReportRepository

/**
 * Reports a gambling web site that is not blocked yet (POST v2/blocked/report/website).
 * Apps are reported by [ReportAppUseCase], to which [sendReport] hands on.
 */
class ReportSiteUseCase(private val featureRepository: FeatureRepository) : ReportRepository {

    /** The site is sent as the user typed it, untrimmed. */
    override suspend fun reportSite(site: String): Result<Unit, ReportErrors> =
        (featureRepository as BackendApiRepository).backendSource.api
            .reportWebsite(ReportWebSiteRequest(website = site)).await()
            .mapError { it.toSubmissionError<ReportErrors>(ReportErrors.Generic, ReportErrors.NoInternet) }

    override suspend fun sendReport(app: String): Result<Unit, ReportErrors> =
        ReportAppUseCase(featureRepository).sendReport(app)
}
