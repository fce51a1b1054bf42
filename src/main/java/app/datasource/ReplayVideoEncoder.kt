package app.datasource

import android.media.MediaCodec
import android.view.Surface
import io.sentry.ILogger
import io.sentry.j1
import io.sentry.z1_2
import scheduling.SchedulerContext
import app.data.db.RecordedEventsDao
import state.InitialValues

/**
 * Two roles that R8 had merged into AppDatabaseSource, moved here unchanged: the Sentry
 * session-replay video encoder (a copy of sentry-android-replay internals) and a scheduler
 * interval policy. The slots hold different values depending on the constructor used.
 */
class ReplayVideoEncoder {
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
}
