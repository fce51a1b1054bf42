/*
 * Supplies Paging with a new BackendPagingSource on each invoke(), each built from the same
 * repository, local source and AppInfo.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSourceFactory
import device.info.AppInfo
import app.datasource.AppDatabaseSource
import app.paging.source.BackendPagingSource
import app.remote.AppListRepository

class BackendPagingSourceFactory internal constructor(
    internal val backendSource: AppListRepository,
    val localSource: AppDatabaseSource,
    val networkProvider: AppInfo
) : PagingSourceFactory<Any, Any> {
    /**
     * Paging calls this again after invalidation and cannot reuse an invalidated source, so every
     * call returns a new one.
     */
    override fun invoke(): PagingSource<Any, Any> {
        return BackendPagingSource(backendSource, localSource, networkProvider)
    }
}
