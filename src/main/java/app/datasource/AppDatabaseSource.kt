package app.datasource

import android.media.MediaCodec
import android.view.Surface
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.db.AppFlagQueryCallable
import app.data.db.RecordedEventsDao
import app.data.db.withRetry
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import com.belnolia.beanstalkhps.data.db.model.BlockedAppEntity
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.LinksList
import com.belnolia.beanstalkhps.domain.model.feature.NewsList
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import io.sentry.ILogger
import io.sentry.j1
import io.sentry.z1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import s7.g0_2
import scheduling.SchedulerContext
import state.InitialValues

/**
 * One type backs three roles: the database source, the video encoder and the interval policy.
 * The slots below hold different values depending on the constructor used.
 */
class AppDatabaseSource {
    @JvmField
    val source: Any

    @JvmField
    val config: Any?

    @JvmField
    var flagOrSurface: Any? = null

    @JvmField
    var selfExclusionLayersOrCodecCheck: Any? = null

    @JvmField
    var linksAndSupportOrCodec: Any? = null

    @JvmField
    var perksOrSurfaceProvider: Any? = null

    @JvmField
    var profileOrBufferInfo: Any? = null

    @JvmField
    var userDetailsOrMuxer: Any? = null

    constructor(options: z1_2, muxerConfig: io.sentry.android.replay.video.a_2) {
        source = options
        config = muxerConfig
        // The lazy uses NONE, so it must be read from a single thread. When it yields true, the
        // software AVC encoder is requested by name; otherwise any encoder for the configured type
        // is used.
        val hasExynosCodec = lazy(LazyThreadSafetyMode.NONE, io.sentry.android.replay.video.c.e)
        selfExclusionLayersOrCodecCheck = hasExynosCodec
        val codec = if (hasExynosCodec.value) {
            MediaCodec.createByCodecName("c2.android.avc.encoder")
        } else {
            MediaCodec.createEncoderByType(muxerConfig.f)
        }
        linksAndSupportOrCodec = codec
        // The input surface is created only on first access, from the codec held in
        // linksAndSupportOrCodec.
        perksOrSurfaceProvider = lazy(LazyThreadSafetyMode.NONE) {
            (linksAndSupportOrCodec as MediaCodec).createInputSurface()
        }
        profileOrBufferInfo = MediaCodec.BufferInfo()
        val absolutePath = muxerConfig.a.absolutePath
        val frameRate = muxerConfig.d
        userDetailsOrMuxer = io.sentry.android.replay.video.b(absolutePath, frameRate)
    }

    /**
     * This constructor sets up the interval policy, with the flag starting at
     * InitialValues.DEFAULT.
     */
    constructor(schedulerContext: SchedulerContext, recordedEventsDao: RecordedEventsDao) {
        source = schedulerContext
        config = recordedEventsDao
        flagOrSurface = InitialValues.DEFAULT
    }

    constructor(database: BelnoliaDatabase) {
        source = database
        val deviceConfigFlow = database.stringDao().getSettingFlow("deviceConfig")
        // This emits null when the row or its value is missing. Malformed JSON makes readValue
        // throw inside the flow.
        config = g0_2.n(deviceConfigFlow.map { entity ->
            entity?.value?.let { jacksonObjectMapper().readValue(it, DeviceConfig::class.java) }
        })
        selfExclusionLayersOrCodecCheck =
            g0_2.n(getStringListFlow<SelfExclusionLayer>(database, "selfExclusionLayers"))
        linksAndSupportOrCodec = g0_2.n(getStringListFlow<LinksList>(database, "linksAndSupport"))
        perksOrSurfaceProvider = g0_2.n(getStringListFlow<Perk>(database, "perks"))
        val profileFlow = database.stringDao().getSettingFlow("profile")
        profileOrBufferInfo = g0_2.n(profileFlow.map { entity ->
            entity?.value?.let { jacksonObjectMapper().readValue(it, Profile::class.java) }
        })
        val userDetailsFlow = database.stringDao().getSettingFlow("userDetails")
        userDetailsOrMuxer = g0_2.n(userDetailsFlow.map { entity ->
            entity?.value?.let { jacksonObjectMapper().readValue(it, UserDetails::class.java) }
        })
        val flagsDao = database.getAppFlagsDao()
        // The query has one bound parameter. Passing the app_flags table lets the flow re-query
        // when that table changes.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_flags WHERE `key` == ?", 1)
        query.bindString(1, "accessibilityEventTrackingEnabled")
        val tables = arrayOf("app_flags")
        val callable = AppFlagQueryCallable(flagsDao, query, 0)
        val accessibilityFlow = CoroutinesRoom.createFlow(flagsDao.db, false, tables, callable)
        // This emits null when no accessibilityEventTrackingEnabled row exists.
        flagOrSurface = g0_2.n(accessibilityFlow.map { it?.value })
    }

    // Reads the JSON list stored under the key and maps it to typed elements.
    private inline fun <reified T> getStringListFlow(database: BelnoliaDatabase, key: String): Flow<List<T>?> {
        // Because T is reified, Jackson builds List<T> with typed elements instead of generic
        // maps.
        val typeRef = jacksonTypeRef<List<T>>()
        return database.stringDao().getSettingFlow(key).map { entity ->
            entity?.value?.let { jacksonObjectMapper().readValue(it, typeRef) }
        }
    }

    fun drainCodec(endOfStream: Boolean) {
        val options = source as z1_2
        val logger: ILogger = options.logger
        logger.l(j1.DEBUG, "[Encoder]: drainCodec($endOfStream)")
        val mediaCodec = linksAndSupportOrCodec as MediaCodec
        if (endOfStream) {
            options.logger.l(j1.DEBUG, "[Encoder]: sending EOS to encoder")
            mediaCodec.signalEndOfInputStream()
        }
        var outputBuffers = mediaCodec.outputBuffers
        while (true) {
            val bufferInfo = profileOrBufferInfo as MediaCodec.BufferInfo
            // The timeout is in microseconds, so each dequeue waits up to 100 ms. Without end of
            // stream, an empty wait returns to the caller. With end of stream, the loop keeps
            // spinning until a buffer carries the end-of-stream flag.
            val status = mediaCodec.dequeueOutputBuffer(bufferInfo, 100000L)
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return
                }
                options.logger.l(j1.DEBUG, "[Encoder]: no output available, spinning to await EOS")
                continue
            }
            if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = mediaCodec.outputBuffers
                continue
            }
            val frameMuxer = userDetailsOrMuxer as io.sentry.android.replay.video.b
            // The muxer starts only here, after the track is added. Samples that arrive before
            // this throw "muxer hasn't started".
            if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (frameMuxer.c) {
                    // A track can be added only once before the muxer starts, so a second format
                    // change is treated as fatal.
                    throw RuntimeException("format changed twice")
                }
                val outputFormat = mediaCodec.outputFormat
                options.logger.l(j1.DEBUG, "[Encoder]: encoder output format changed: $outputFormat")
                val muxer = frameMuxer.b
                frameMuxer.d = muxer.addTrack(outputFormat)
                muxer.start()
                frameMuxer.c = true
                continue
            }
            // Other negative statuses are logged and the loop polls again.
            if (status < 0) {
                options.logger.l(
                    j1.DEBUG,
                    "[Encoder]: unexpected result from encoder.dequeueOutputBuffer: $status"
                )
                continue
            }
            // The status is an index into the output buffer array, which is refreshed on
            // INFO_OUTPUT_BUFFERS_CHANGED.
            val buffer = outputBuffers?.get(status)
                ?: throw RuntimeException("encoderOutputBuffer $status was null")
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                options.logger.l(j1.DEBUG, "[Encoder]: ignoring BUFFER_FLAG_CODEC_CONFIG")
                // Codec-config data is not written as a sample. Its size is zeroed so the write
                // below is skipped, but the buffer is still released.
                bufferInfo.size = 0
            }
            if (bufferInfo.size != 0) {
                if (!frameMuxer.c) {
                    throw RuntimeException("muxer hasn't started")
                }
                // The post-increment makes the first written frame index 0, so its time is 0. With
                // a = 100000, the third frame (index 2) gets presentationTimeUs 200000.
                val frameIndex = frameMuxer.e++
                frameMuxer.f = frameMuxer.a * frameIndex
                bufferInfo.presentationTimeUs = frameMuxer.f
                frameMuxer.b.writeSampleData(frameMuxer.d, buffer, bufferInfo)
                options.logger.l(j1.DEBUG, "[Encoder]: sent ${bufferInfo.size} bytes to muxer")
            }
            // Every dequeued index is handed back here, including config and empty buffers. The
            // codec reuses these buffers, so skipping a release would eventually stall output.
            mediaCodec.releaseOutputBuffer(status, false)
            // End of stream ends the loop whether or not it was requested. The unrequested case
            // only adds a log line.
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                if (!endOfStream) {
                    options.logger.l(j1.DEBUG, "[Encoder]: reached end of stream unexpectedly")
                    return
                }
                options.logger.l(j1.DEBUG, "[Encoder]: end of stream reached")
                return
            }
        }
    }

    fun release() {
        val mediaCodec = linksAndSupportOrCodec as MediaCodec
        try {
            // Draining with end of stream first flushes pending frames to the muxer before the
            // codec stops. Any failure is logged rather than rethrown, and the steps after it are
            // skipped.
            drainCodec(true)
            mediaCodec.stop()
            mediaCodec.release()
            val surface = flagOrSurface as Surface?
            surface?.release()
            val muxer = (userDetailsOrMuxer as io.sentry.android.replay.video.b).b
            muxer.stop()
            muxer.release()
        } catch (e: Throwable) {
            (source as z1_2).logger.g(j1.DEBUG, "Failed to properly release video encoder", e)
        }
    }

    fun resolveInterval(interval: Long): Long {
        // When the fixed-interval setting is on, the argument is ignored and 30000 is returned.
        return if ((source as SchedulerContext).settings.useFixedInterval) 30000L else interval
    }

    suspend fun getBlockedApps(): Set<String> {
        val dao = (source as BelnoliaDatabase).blockedAppDao()
        return withRetry { dao.getBlockedApps() }.map { it.packageName }.toSet()
    }

    suspend fun isLegacyUpgraded(): Boolean {
        val dao = (source as BelnoliaDatabase).getAppFlagsDao()
        val entity = withRetry { dao.getAppFlag("upgradeFromLegacy") }
        // A missing row counts as false.
        return entity != null && entity.value
    }

    suspend fun saveBlockedApps(apps: Set<String>) {
        val dao = (source as BelnoliaDatabase).blockedAppDao()
        // All existing rows are deleted before the new set is inserted, so an empty set leaves the
        // table empty.
        withRetry { dao.deleteAll() }
        val insertDao = (source as BelnoliaDatabase).blockedAppDao()
        val entities = apps.map { BlockedAppEntity(it) }
        withRetry { insertDao.insertBlockedApps(entities) }
    }

    suspend fun getLinksAndSupport(): Set<String> {
        val dao = (source as BelnoliaDatabase).getLinksAndSupport()
        return withRetry { dao.getSupportedBrowsers() }.toSet()
    }

    suspend fun getSelfExclusionLayers(): Set<String> {
        val dao = (source as BelnoliaDatabase).getSelfExclusionLayerEntries()
        return withRetry { dao.getBrowsers() }.toSet()
    }

    suspend fun saveLinksAndSupport(linksAndSupport: ArrayList<String>) {
        val dao = (source as BelnoliaDatabase).getLinksAndSupport()
        withRetry { dao.deleteAll() }
        val insertDao = (source as BelnoliaDatabase).getLinksAndSupport()
        withRetry { insertDao.insertSupportedBrowsers(linksAndSupport) }
    }

    suspend fun saveSelfExclusionLayerEntries(selfExclusionLayers: ArrayList<String>) {
        val dao = (source as BelnoliaDatabase).getSelfExclusionLayerEntries()
        withRetry { dao.deleteAll() }
        val insertDao = (source as BelnoliaDatabase).getSelfExclusionLayerEntries()
        withRetry { insertDao.insert(selfExclusionLayers) }
    }

    suspend fun getLongFlag(): Long? {
        val dao = (source as BelnoliaDatabase).getLastBootUpdateDao()
        return withRetry { dao.get() }?.value
    }

    suspend fun saveLongFlag(value: Long) {
        val dao = (source as BelnoliaDatabase).getLastBootUpdateDao()
        withRetry { dao.insert(value) }
    }

    suspend fun isSetupPerformed(): Boolean {
        val dao = (source as BelnoliaDatabase).getAppFlagsDao()
        val entity = withRetry { dao.getAppFlag("performingSetup") }
        return entity != null && entity.value
    }

    suspend fun getNotificationsPermissionsRequested(): Boolean? {
        val dao = (source as BelnoliaDatabase).getAppFlagsDao()
        // This is null when the flag was never stored, which is distinct from false.
        return withRetry { dao.getAppFlag("notificationsPermissionsRequested") }?.value
    }

    suspend fun getRecordedEvents(): List<String> {
        val dao = (source as BelnoliaDatabase).getRecordedEventsDao()
        return withRetry { dao.loadList() }.map { it.value }
    }

    suspend fun saveProfile(profile: Profile) {
        val dao = (source as BelnoliaDatabase).stringDao()
        // The JSON is written under the same key the constructor observes for profile.
        dao.insert("profile", jacksonObjectMapper().writeValueAsString(profile))
    }

    suspend fun saveUserDetails(userDetails: UserDetails) {
        val dao = (source as BelnoliaDatabase).stringDao()
        dao.insert("userDetails", jacksonObjectMapper().writeValueAsString(userDetails))
    }

    suspend fun saveDeviceConfig(deviceConfig: DeviceConfig) {
        val dao = (source as BelnoliaDatabase).stringDao()
        dao.insert("deviceConfig", jacksonObjectMapper().writeValueAsString(deviceConfig))
    }

    suspend fun saveSelfExclusionLayers(resource: List<SelfExclusionLayer>) {
        val dao = (source as BelnoliaDatabase).stringDao()
        dao.insert("selfExclusionLayers", jacksonObjectMapper().writeValueAsString(resource))
    }

    suspend fun getNewsList(): NewsList? {
        val dao = (source as BelnoliaDatabase).stringDao()
        // The news list is stored under the "dashboard" key, not under a key named after the type.
        return withRetry { dao.getSetting("dashboard") }?.value?.let {
            jacksonObjectMapper().readValue(it, NewsList::class.java)
        }
    }

    suspend fun saveNewsList(newsList: NewsList) {
        val dao = (source as BelnoliaDatabase).stringDao()
        dao.insert("dashboard", jacksonObjectMapper().writeValueAsString(newsList))
    }
}
