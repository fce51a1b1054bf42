/*
 * Run passes the producer scope and the stored version to the repository's downloadVersion, and
 * suspends until that call returns.
 */
package app.download

import app.data.db.ShapeStyler
import com.belnolia.beanstalkhps.domain.model.feature.LatestVanillaVersion
import kotlinx.coroutines.channels.ProducerScope

class VersionDownloadCoroutine(
    private val repository: ShapeStyler,
    private val version: LatestVanillaVersion,
) {
    suspend fun run(progress: ProducerScope<DownloadResult>) {
        repository.downloadVersion(progress, version)
    }
}
