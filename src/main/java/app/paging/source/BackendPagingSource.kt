package app.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.datasource.AppDatabaseSource
import app.remote.AppListRepository
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.onSuccess
import device.info.AppInfo
import java.io.IOException

/**
 * Pages through the dashboard news feed; the key is the feed's cursor (null for the first page).
 * The first page is also stored, and shown from the store when the feed cannot be reached; it opens
 * with the signed-in account's welcome header and its profile's milestones (the profile fetched and
 * stored first; the stored copy when the fetch fails).
 */
internal class BackendPagingSource(
    private val backendSource: AppListRepository,
    private val localSource: AppDatabaseSource,
    private val networkProvider: AppInfo,
) : PagingSource<Any, Any>() {

    override fun getRefreshKey(state: PagingState<Any, Any>): Any? = null

    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, Any> {
        val cursor = params.key as String?
        return when (val result = backendSource.api.getNews(networkProvider.dashboardFeedUrl, cursor).await()) {
            is Ok -> {
                if (cursor == null) localSource.saveNewsList(result.value)
                LoadResult.Page(lead(cursor) + result.value.news, null, result.value.newsCursor)
            }
            is Err -> {
                val stored = if (cursor == null) localSource.getNewsList() else null
                if (stored != null) {
                    LoadResult.Page(lead(cursor) + stored.news, null, stored.newsCursor)
                } else {
                    LoadResult.Error(IOException("Loading the news feed failed: ${result.error}"))
                }
            }
        }
    }

    /** Ahead of the first page's news: the header with the first name, then the money and time milestones. */
    private suspend fun lead(cursor: String?): List<DashboardEntry> {
        if (cursor != null) return emptyList()
        val userDetails = stored("userDetails", UserDetails::class.java) ?: return emptyList()
        val profile = backendSource.api.getProfile().await().onSuccess { localSource.saveProfile(it) }
            .getOrElse { stored("profile", Profile::class.java) }
        return listOf(DashboardEntry.Header(userDetails.firstName)) +
            (profile?.moneyMilestones.orEmpty() + profile?.timeMilestones.orEmpty()).map { DashboardEntry.Milestone(it) }
    }

    private suspend fun <T> stored(key: String, type: Class<T>): T? =
        localSource.database.stringDao().getSetting(key)?.value?.let { jacksonObjectMapper().readValue(it, type) }
}
