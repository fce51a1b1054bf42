package app.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.datasource.AppDatabaseSource
import app.remote.AppListRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import device.info.AppInfo
import java.io.IOException

/**
 * Pages through the dashboard news feed; the key is the feed's cursor (null for the first page).
 * The first page is also stored, and shown from the store when the feed cannot be reached.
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
                LoadResult.Page(result.value.news, null, result.value.newsCursor)
            }
            is Err -> {
                val stored = if (cursor == null) localSource.getNewsList() else null
                if (stored != null) {
                    LoadResult.Page(stored.news, null, stored.newsCursor)
                } else {
                    LoadResult.Error(IOException("Loading the news feed failed: ${result.error}"))
                }
            }
        }
    }
}
