package app.report

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.feature.request.ReportAppRequest
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import messaging.notification.FeatureRepository
import report.ReportErrors
import report.ReportRepository

/**
 * Reports a gambling app that is not blocked yet (POST v2/blocked/report/app, platform Android).
 * Web sites are reported by [ReportSiteUseCase], to which [reportSite] hands on.
 */
class ReportAppUseCase(private val featureRepository: FeatureRepository) : ReportRepository {

    /** The app's name or package is sent as the user typed it. */
    override suspend fun sendReport(app: String): Result<Unit, ReportErrors> =
        (featureRepository as BackendApiRepository).backendSource.api
            .reportApp(ReportAppRequest(app = app)).await()
            .mapError { it.toSubmissionError<ReportErrors>(ReportErrors.Generic, ReportErrors.NoInternet) }

    override suspend fun reportSite(site: String): Result<Unit, ReportErrors> =
        ReportSiteUseCase(featureRepository).reportSite(site)
}
