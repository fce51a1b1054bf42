package report

import com.github.michaelbull.result.Result

/**
 * Sends the user's reports of gambling apps and web sites that are not blocked yet.
 */
interface ReportRepository {

    /** Reports the app named [app] as the user typed it. */
    suspend fun sendReport(app: String): Result<Unit, ReportErrors>

    /** Reports the web site [site] as the user typed it. */
    suspend fun reportSite(site: String): Result<Unit, ReportErrors>
}
