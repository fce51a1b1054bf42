/*
 * ShapeStyler holds three untyped slots whose roles depend on the constructor used, and each
 * method casts the slots to the types it needs. checkVersion reads the slots as app repository,
 * backend repository and version checker, and maps the checker's result onto a VersionCheckResult.
 * The download path needs different contents: verifyHash reads context as a checksummer, and the
 * companion's downloadVersion reads shapeModel as AppIntents and shapeDrawable as
 * NotificationParams. downloadVersion(version) wraps this styler and the version in a
 * VersionDownloadCoroutine inside a channelFlow, and the two-argument overload forwards to the
 * companion's download.
 */
package app.data.db

import app.cache.NotificationParams
import app.cookies.AppIntents
import app.devicesetup.VersionCheckResult
import app.download.ContentLengthHolder
import app.download.DownloadResult
import app.download.DownloadSkipped
import app.download.DownloadStart
import app.download.DownloadSuccess
import app.download.FileChecksummer
import app.download.VersionDownloadCoroutine
import app.feature.VanillaVersionErrors
import app.feature.VanillaVersionChecker
import app.backend.repository.BackendApiRepository
import messaging.notification.FeatureRepository
import app.logging.ErrorLog
import app.repository.AppRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.feature.LatestVanillaVersion
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.merge
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

class ShapeStyler() {

    /**
     * Each method casts these slots with `as`, so calling a method on a styler built for another
     * role throws at the cast.
     */
    var context: Any? = null
    var shapeDrawable: Any? = null
    var shapeModel: Any? = null

    /**
     * Fills the three slots in argument order, with no type checks.
     */
    constructor(context: Any?, shapeDrawable: Any?, shapeModel: Any?) : this() {
        this.context = context
        this.shapeDrawable = shapeDrawable
        this.shapeModel = shapeModel
    }

    /**
     * The slots become repository, feature repository and checker (the version-check role).
     */
    constructor(
        appRepository: AppRepositoryImpl?,
        featureRepository: FeatureRepository,
        versionChecker: VanillaVersionChecker?,
    ) : this() {
        context = appRepository
        shapeDrawable = featureRepository
        shapeModel = versionChecker
    }

    /**
     * Reads context and shapeDrawable before the checker, so both must already hold their expected
     * types even when no update check is needed.
     */
    suspend fun checkVersion(): VersionCheckResult {
        // Only the vanilla (non-Play) build updates itself; any other build, or one whose user has
        // given up on the update, returns before the checker is called.
        if (!(context as AppRepositoryImpl).appSource.versionName.endsWith("-vanilla") ||
            (shapeDrawable as BackendApiRepository).dataCache.updateSkipped) {
            return VersionCheckResult.NO_UPDATE
        }
        val result = (shapeModel as VanillaVersionChecker).checkVanillaVersion()
        // Both branches hold a VersionCheckResult, so the merge below can unwrap either side.
        val mapped: Result<VersionCheckResult, VersionCheckResult> = when (result) {
            is Ok -> {
                val latest = result.value
                // An update is offered only when the latest version is newer than this build
                Ok(
                    if (latest.version > (context as AppRepositoryImpl).appSource.versionCode) {
                        VersionCheckResult.UPDATE_AVAILABLE
                    } else {
                        VersionCheckResult.NO_UPDATE
                    }
                )
            }
            is Err -> Err(
                when (result.error) {
                    VanillaVersionErrors.Unavailable -> VersionCheckResult.UNAVAILABLE
                    VanillaVersionErrors.RequestFailed -> VersionCheckResult.REQUEST_FAILED
                }
            )
        }
        // Returns the wrapped value of whichever side the result holds.
        return mapped.merge()
    }

    suspend fun verifyHash(file: File, hash: String): Boolean {
        // A failed checksum counts as a mismatch, and the match needs exact, case-sensitive string
        // equality.
        val result = (context as FileChecksummer).checksum(file)
        return when (result) {
            is Ok -> result.value == hash
            is Err -> false
        }
    }

    /** The download role (built with checksummer, cache cleaner and AppIntents): the APK's download as a flow. */
    fun downloadVersion(version: LatestVanillaVersion): Flow<DownloadResult> = channelFlow {
        // The channelFlow's producer scope is handed to the coroutine so it can send results, and
        // each new collection runs the body again.
        VersionDownloadCoroutine(this@ShapeStyler, version).run(this)
    }

    suspend fun downloadVersion(scope: ProducerScope<DownloadResult>, version: LatestVanillaVersion) =
        downloadVersion(this, scope, version)

    companion object {

        /**
         * Downloads the APK of [version], reporting progress and the outcome to [scope].
         */
        @JvmStatic
        suspend fun downloadVersion(styler: ShapeStyler, scope: ProducerScope<DownloadResult>, version: LatestVanillaVersion) {
            // Declared outside the try so the finally block can disconnect on every path,
            // including the early return.
            var connection: HttpURLConnection? = null
            try {
                val url = URL(version.url)
                // Opening the connection happens on the IO dispatcher.
                val openConnection = withContext(Dispatchers.IO) { url.openConnection() as HttpURLConnection }
                connection = openConnection
                if (openConnection.responseCode != 200) {
                    scope.send(DownloadStart)
                    return
                }
                // HttpURLConnection reports -1 when the length is unknown, and this value is
                // carried into DownloadSuccess.
                val contentLength = openConnection.contentLengthLong
                scope.send(ContentLengthHolder(0))
                // The cache file is chosen by the version number's text.
                val file = (styler.shapeModel as AppIntents).getCacheApkFile("${version.version}")
                withContext(Dispatchers.IO) {
                    // Both streams are closed by use even if the copy throws.
                    openConnection.inputStream.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                }
                val hash = version.hash
                // The hash is checked only after the whole body has been written.
                val ok = styler.verifyHash(file, hash)
                if (ok) {
                    scope.send(DownloadSuccess(file, contentLength))
                } else {
                    scope.send(DownloadSkipped)
                }
            } catch (e: Exception) {
                // On any exception this logs the error, sends DownloadStart, and then asks the
                // NotificationParams slot to delete the cached APKs.
                ErrorLog.log(null, e, 4)
                scope.send(DownloadStart)
                (styler.shapeDrawable as NotificationParams).deleteCachedApks()
            } finally {
                connection?.disconnect()
            }
        }
    }
}
