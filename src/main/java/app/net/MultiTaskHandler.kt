/*
 * Routes many small callbacks through one class: each method casts the untyped owner and payload
 * to the types it needs, and methods with several behaviours use kind to pick a branch. The work
 * covers handing a ready file to a slave task, loading, deleting and counting transport events in
 * SQLite, building components and platform info values, filling Android error-reporting options
 * from manifest metadata, byte reads and writes on an owner's e, binding transactions and filling
 * trace baggage on a scope, player state helpers, and gating a feature start. There is no shared
 * state beyond the three constructor values, so one instance serves one callback. A handler built
 * with the wrong owner or payload type for the method called fails with a ClassCastException on
 * the first cast.
 */
package app.net

import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.collection.ArrayMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.FrameMetricsAggregator
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.Size
import androidx.work.WorkerKt

import com.google.firebase.FirebaseCommonRegistrar

import io.sentry.I0_2
import io.sentry.J0_2
import io.sentry.K0_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.B_2
import io.sentry.android.core.C_2
import io.sentry.android.core.K
import io.sentry.android.core.O_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.T_2
import io.sentry.android.core.U_2
import io.sentry.b0_2
import io.sentry.h0_2
import io.sentry.h1_2
import io.sentry.protocol.r_2

import checks.Checks
import components.ComponentDefinition
import components.ComponentFactory
import config.RemoteConfig
import container.ComponentContainer
import features.SafeFeature
import filetasks.Listener
import filetasks.SlaveTask
import files.FileReadyListener
import functions.Function0
import metrics.EncodingReason
import platforminfo.ContextInfo
import priorities.Priority
import propagation.PropagationData
import runnables.DelayedRunnable
import fcmtoken.TransportContext
import safety.ErrorGuard
import sampling.SampleRates
import scheduling.StoreHolder
import settings.ExecutorHolder
import settings.SessionFlags
import supply.ValueSupplier
import sync.TaskRunner
import tasks.CompletionListener
import tasks.TaskContinuation
import tasks.TaskHandle
import tracing.TraceHolder
import transport.EventMetadata
import transport.EventTransformer
import transport.PersistedEvent
import transport.SqliteEventStore

import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

// One handler for many small callbacks; `kind` selects the behaviour.
class MultiTaskHandler(
    val owner: Any?,
    val payload: Any?,
    val kind: Int,
) : CompletionListener, TaskContinuation, ComponentFactory, FileReadyListener, EventTransformer, ValueSupplier, TaskRunner,
    CallbackToFutureAdapter.Resolver<Any?>, b0_2, K0_2, io.sentry.instrumentation.file.a_2, I0_2 {

    /**
     * Builds a kind-20 handler with the logger as owner and the context as payload, which are the
     * roles configure casts them to; clientReportSource is not passed on.
     */
    constructor(androidLogger: O_2, context: Context, clientReportSource: io.sentry.clientreport.a_2) : this(androidLogger, context, 20)

    /**
     * Gives the slave task the payload listener and the ready file, then runs its onReady
     * callback; with no callback set the task is only updated and nothing runs.
     */
    override fun onFileReady(file: File) {
        val slave = owner as SlaveTask
        slave.listener = payload as Listener
        slave.file = file
        val onReady = slave.onReady ?: return
        onReady.run()
    }

    // Loads pending events and attaches their stored metadata.
    override fun apply(o: Any?): Any? {
        // The argument is the open database, owner the event store, and payload the transport
        // context whose events are wanted.
        val database = o as SQLiteDatabase
        val store = owner as SqliteEventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = payload as TransportContext
        // Events for the requested context's own priority are loaded first, up to the configured
        // batch size.
        val persistedEvents = store.loadEvents(database, context, batchSize)
        // Each other priority with the same backend and extras then fills the room left, in enum
        // order; e.g. batch size 10 with 7 loaded leaves 3 for the next priority, and once 10 are
        // loaded the loop stops.
        for (priority in Priority.values()) {
            if (priority != context.priority) {
                val size = persistedEvents.size
                val remainingCapacity = config.loadBatchSize - size
                if (remainingCapacity <= 0) {
                    break
                }
                val backendName = context.backendName
                // A context without a backend name throws rather than building a lookup context
                // for another priority.
                if (backendName == null) {
                    throw NullPointerException("Null backendName")
                }
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                persistedEvents.addAll(store.loadEvents(database, TransportContext(backendName, context.extras, priority), remainingCapacity))
            }
        }
        // Metadata rows are grouped by event id into sets, so repeated identical name and value
        // pairs collapse into one entry.
        val metadataMap = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id list for the IN clause; e.g. ids 4, 9 and 12 give event_id
        // IN (4,9,12).
        val query = StringBuilder("event_id IN (")
        for (i in persistedEvents.indices) {
            query.append((persistedEvents[i] as PersistedEvent).id)
            if (i < persistedEvents.size - 1) {
                query.append(',')
            }
        }
        val selection = query.append(')')
        // The projection order is event_id, name, value, which is why the reads below use column
        // indexes 0, 1 and 2.
        val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                var metadataSet = metadataMap[id]
                if (metadataSet == null) {
                    metadataSet = HashSet()
                    metadataMap[id] = metadataSet
                }
                metadataSet.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even when a row read throws.
            cursor.close()
        }
        // A list iterator lets each event be replaced in place, keeping the order in which events
        // were loaded.
        val iterator = persistedEvents.listIterator()
        while (iterator.hasNext()) {
            val persistedEvent = iterator.next() as PersistedEvent
            // Events with no metadata rows are kept as loaded.
            if (!metadataMap.containsKey(persistedEvent.id)) {
                continue
            }
            val builder = persistedEvent.event.toBuilder()
            val key = persistedEvent.id
            for (metadata in metadataMap[key]!!) {
                builder.addMetadata(metadata.name, metadata.value)
            }
            val event = builder.build()
            // The rebuilt event keeps its id and transport context; only its metadata changes.
            iterator.set(PersistedEvent(key, persistedEvent.transportContext, event))
        }
        return persistedEvents
    }

    /**
     * Passes the owner executor, the payload block and the completer to WorkerKt.c; per
     * CallbackToFutureAdapter, the returned object serves as the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return WorkerKt.c(owner as Executor, payload as Function0, completer)
    }

    /**
     * Kind 22 passes the payload transaction to scope.d only when scope.a is null, checking and
     * setting under the lock on scope.m so no other thread acts between the check and the set;
     * otherwise it logs at debug level that the transaction won't be bound. Any other kind stores
     * the result of scope.e on the owner's trace holder.
     */
    override fun b(scope: J0_2) {
        when (kind) {
            22 -> {
                val tracker = owner as io.sentry.android.core.internal.gestures.f_2
                val transaction = payload as io.sentry.S_2
                synchronized(scope.m) {
                    if (scope.a == null) {
                        scope.d(transaction)
                    } else {
                        tracker.c_2.getLogger().log(
                            SentryLevel.DEBUG,
                            "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                            transaction.getName()
                        )
                    }
                }
            }
            else -> {
                // The new kind-27 handler carries the options as owner and the scope as payload,
                // the roles in which g reads them.
                val propagation = scope.e(MultiTaskHandler(payload as SentryOptions, scope, 27))
                (owner as TraceHolder).propagation = propagation
            }
        }
    }

    // Applies the AndroidManifest metadata and the Android defaults to the options.
    fun configure(sentryOptions: SentryOptions) {
        // The options must be the Android subtype; owner supplies the logger and payload the
        // context, as the secondary constructor sets them up.
        val options = sentryOptions as SentryAndroidOptions
        // Each flag is an O_2.a result for a class name; the fragment flag needs both names to
        // pass and the timber integration flag needs the timber check too. All three are handed to
        // l_2.b and T_2.a at the end.
        val timberAvailable = O_2.a(options, "timber.log.Timber")
        val fragmentsAvailable = O_2.a(options, "androidx.fragment.app.FragmentManager\$FragmentLifecycleCallbacks") &&
            O_2.a(options, "io.sentry.android.fragment.FragmentLifecycleIntegration")
        val timberIntegrationAvailable = timberAvailable && O_2.a(options, "io.sentry.android.timber.SentryTimberIntegration")
        val replayIntegrationAvailable = O_2.a(options, "io.sentry.android.replay.ReplayIntegration")
        val androidLogger = owner as O_2
        val buildInfoProvider = C_2(androidLogger)
        val loadClass = O_2()
        val mainThreadChecker = C_2()
        // The frames tracker starts with a concurrent measurement map and a weak-keyed state map;
        // its aggregator stays null unless O_2.b returns non-null for the FrameMetricsAggregator
        // class name.
        val framesTracker = ComponentContainer()
        framesTracker.aggregator = null
        framesTracker.measurements = ConcurrentHashMap()
        framesTracker.frameStates = WeakHashMap()
        if (O_2.b("androidx.core.app.FrameMetricsAggregator", options.getLogger()) != null) {
            framesTracker.aggregator = FrameMetricsAggregator()
        }
        framesTracker.options = options
        framesTracker.threadChecker = mainThreadChecker
        val context = payload as Context
        // A missing context fails here before any option is changed.
        Checks.requireValue(context, "The context is required.")
        // A context whose application context is null is used as is.
        val applicationContext = context.applicationContext ?: context
        // The logger is set before the manifest is read, so every options.getLogger() call below
        // logs through it.
        options.setLogger(androidLogger)
        options.setDateProvider(U_2())
        options.setFlushTimeoutMillis(4000L)
        options.setFrameMetricsCollector(io.sentry.android.core.internal.util.l_2(applicationContext, androidLogger, buildInfoProvider))
        // All manifest keys sit in one try: any throwable stops reading the remaining keys and is
        // logged as an error, and setup then continues with the cache path below.
        try {
            val bundle = B_2.h(applicationContext, options.getLogger(), buildInfoProvider)
            val logger = options.getLogger()
            if (bundle != null) {
                // The debug level is read only while debug is on; the current level is passed
                // lower-cased and the result upper-cased, so "warning" becomes
                // SentryLevel.WARNING, while an unknown name throws from valueOf and ends the
                // manifest read through the catch.
                options.setDebug(B_2.l(bundle, logger, "io.sentry.debug", options.isDebug()))
                if (options.isDebug()) {
                    val defaultLevel = options.getDiagnosticLevel().name
                    val locale = Locale.ROOT
                    val level = B_2.q(bundle, logger, "io.sentry.debug.level", defaultLevel.lowercase(locale))
                    if (level != null) {
                        options.setDiagnosticLevel(SentryLevel.valueOf(level.uppercase(locale)))
                    }
                }
                options.setAnrEnabled(B_2.l(bundle, logger, "io.sentry.anr.enable", options.isAnrEnabled()))
                // The auto-session key is read with the older session-tracking key's result as its
                // fallback, so the newer key wins when both are present.
                options.setEnableAutoSessionTracking(
                    B_2.l(
                        bundle, logger, "io.sentry.auto-session-tracking.enable",
                        B_2.l(bundle, logger, "io.sentry.session-tracking.enable", options.isEnableAutoSessionTracking())
                    )
                )
                // Sample rates are read only while still null in code, and a read of -1.0 leaves
                // them unset; traces, profiles and replay rates below follow the same pattern.
                if (options.getSampleRate() == null) {
                    val sampleRate = B_2.n(bundle, logger, "io.sentry.sample-rate")
                    if (sampleRate != -1.0) {
                        options.setSampleRate(sampleRate)
                    }
                }
                options.setAnrReportInDebug(B_2.l(bundle, logger, "io.sentry.anr.report-debug", options.isAnrReportInDebug()))
                options.setAnrTimeoutIntervalMillis(
                    B_2.p(bundle, logger, "io.sentry.anr.timeout-interval-millis", options.getAnrTimeoutIntervalMillis())
                )
                options.setAttachAnrThreadDump(B_2.l(bundle, logger, "io.sentry.anr.attach-thread-dumps", options.isAttachAnrThreadDump()))
                val dsn = B_2.q(bundle, logger, "io.sentry.dsn", options.getDsn())
                val enabled = B_2.l(bundle, logger, "io.sentry.enabled", options.isEnabled())
                // A false enabled flag or an empty DSN logs at debug, and a missing DSN logs
                // fatal; in every case the values are stored as read.
                if (!enabled || (dsn != null && dsn.isEmpty())) {
                    options.getLogger().log(SentryLevel.DEBUG, "Sentry enabled flag set to false or DSN is empty: disabling sentry-android")
                } else if (dsn == null) {
                    options.getLogger().log(SentryLevel.FATAL, "DSN is required. Use empty string to disable SDK.")
                }
                options.setEnabled(enabled)
                options.setDsn(dsn)
                options.setEnableNdk(B_2.l(bundle, logger, "io.sentry.ndk.enable", options.isEnableNdk()))
                options.setEnableScopeSync(B_2.l(bundle, logger, "io.sentry.ndk.scope-sync.enable", options.isEnableScopeSync()))
                options.setRelease(B_2.q(bundle, logger, "io.sentry.release", options.getRelease()))
                options.setEnvironment(B_2.q(bundle, logger, "io.sentry.environment", options.getEnvironment()))
                options.setSessionTrackingIntervalMillis(
                    B_2.p(bundle, logger, "io.sentry.session-tracking.timeout-interval-millis", options.getSessionTrackingIntervalMillis())
                )
                // The breadcrumb limit is passed and read as a long, then narrowed back to Int.
                options.setMaxBreadcrumbs(
                    B_2.p(bundle, logger, "io.sentry.max-breadcrumbs", options.getMaxBreadcrumbs().toLong()).toInt()
                )
                options.setEnableActivityLifecycleBreadcrumbs(
                    B_2.l(bundle, logger, "io.sentry.breadcrumbs.activity-lifecycle", options.isEnableActivityLifecycleBreadcrumbs())
                )
                options.setEnableAppLifecycleBreadcrumbs(
                    B_2.l(bundle, logger, "io.sentry.breadcrumbs.app-lifecycle", options.isEnableAppLifecycleBreadcrumbs())
                )
                options.setEnableSystemEventBreadcrumbs(
                    B_2.l(bundle, logger, "io.sentry.breadcrumbs.system-events", options.isEnableSystemEventBreadcrumbs())
                )
                options.setEnableAppComponentBreadcrumbs(
                    B_2.l(bundle, logger, "io.sentry.breadcrumbs.app-components", options.isEnableAppComponentBreadcrumbs())
                )
                options.setEnableUserInteractionBreadcrumbs(
                    B_2.l(bundle, logger, "io.sentry.breadcrumbs.user-interaction", options.isEnableUserInteractionBreadcrumbs())
                )
                options.setEnableNetworkEventBreadcrumbs(
                    B_2.l(bundle, logger, "io.sentry.breadcrumbs.network-events", options.isEnableNetworkEventBreadcrumbs())
                )
                options.setEnableUncaughtExceptionHandler(
                    B_2.l(bundle, logger, "io.sentry.uncaught-exception-handler.enable", options.isEnableUncaughtExceptionHandler())
                )
                options.setAttachThreads(B_2.l(bundle, logger, "io.sentry.attach-threads", options.isAttachThreads()))
                options.setAttachScreenshot(B_2.l(bundle, logger, "io.sentry.attach-screenshot", options.isAttachScreenshot()))
                options.setAttachViewHierarchy(B_2.l(bundle, logger, "io.sentry.attach-view-hierarchy", options.isAttachViewHierarchy()))
                options.setSendClientReports(B_2.l(bundle, logger, "io.sentry.send-client-reports", options.isSendClientReports()))
                options.setCollectAdditionalContext(
                    B_2.l(bundle, logger, "io.sentry.additional-context", options.isCollectAdditionalContext())
                )
                // Tracing is filled from the manifest only when code left it null.
                if (options.getEnableTracing() == null) {
                    options.setEnableTracing(B_2.m(bundle, logger))
                }
                if (options.getTracesSampleRate() == null) {
                    val tracesSampleRate = B_2.n(bundle, logger, "io.sentry.traces.sample-rate")
                    if (tracesSampleRate != -1.0) {
                        options.setTracesSampleRate(tracesSampleRate)
                    }
                }
                options.setTraceSampling(B_2.l(bundle, logger, "io.sentry.traces.trace-sampling", options.isTraceSampling()))
                options.setEnableAutoActivityLifecycleTracing(
                    B_2.l(bundle, logger, "io.sentry.traces.activity.enable", options.isEnableAutoActivityLifecycleTracing())
                )
                options.setEnableActivityLifecycleTracingAutoFinish(
                    B_2.l(
                        bundle, logger, "io.sentry.traces.activity.auto-finish.enable",
                        options.isEnableActivityLifecycleTracingAutoFinish()
                    )
                )
                options.setProfilingEnabled(B_2.l(bundle, logger, "io.sentry.traces.profiling.enable", options.isProfilingEnabled()))
                if (options.getProfilesSampleRate() == null) {
                    val profilesSampleRate = B_2.n(bundle, logger, "io.sentry.traces.profiling.sample-rate")
                    if (profilesSampleRate != -1.0) {
                        options.setProfilesSampleRate(profilesSampleRate)
                    }
                }
                options.setEnableUserInteractionTracing(
                    B_2.l(bundle, logger, "io.sentry.traces.user-interaction.enable", options.isEnableUserInteractionTracing())
                )
                options.setEnableTimeToFullDisplayTracing(
                    B_2.l(bundle, logger, "io.sentry.traces.time-to-full-display.enable", options.isEnableTimeToFullDisplayTracing())
                )
                // With -1 as the fallback, an absent idle-timeout key leaves the option's own
                // value in place.
                val idleTimeout = B_2.p(bundle, logger, "io.sentry.traces.idle-timeout", -1L)
                if (idleTimeout != -1L) {
                    options.setIdleTimeout(idleTimeout)
                }
                // The trace-propagation-targets key comes first; tracing-origins is read only when
                // the newer key is absent and gave a null or empty list.
                var propagationTargets = B_2.o(bundle, logger, "io.sentry.traces.trace-propagation-targets")
                val containsKey = bundle.containsKey("io.sentry.traces.trace-propagation-targets")
                if (!containsKey && (propagationTargets == null || propagationTargets.isEmpty())) {
                    propagationTargets = B_2.o(bundle, logger, "io.sentry.traces.tracing-origins")
                }
                // If either key is present but the result is null, targets become an empty list; a
                // non-null list is stored as read, and with neither key nor value the option keeps
                // its own.
                if ((bundle.containsKey("io.sentry.traces.trace-propagation-targets") ||
                        bundle.containsKey("io.sentry.traces.tracing-origins")) && propagationTargets == null
                ) {
                    options.setTracePropagationTargets(Collections.emptyList())
                } else if (propagationTargets != null) {
                    options.setTracePropagationTargets(propagationTargets)
                }
                // Unlike the neighbouring flags, the fallback here is true rather than the
                // option's current value.
                options.setEnableFramesTracking(B_2.l(bundle, logger, "io.sentry.traces.frames-tracking", true))
                options.setProguardUuid(B_2.q(bundle, logger, "io.sentry.proguard-uuid", options.getProguardUuid()))
                // A missing SDK version gets a blank one so the name and version keys can fill it;
                // requireValue throws if either result is null, and the surrounding catch logs it.
                var sdkVersion = options.getSdkVersion()
                if (sdkVersion == null) {
                    sdkVersion = r_2("", "")
                }
                val sdkName = B_2.r(bundle, logger, "io.sentry.sdk.name", sdkVersion.e)
                Checks.requireValue(sdkName, "name is required.")
                sdkVersion.e = sdkName
                val sdkVersionName = B_2.r(bundle, logger, "io.sentry.sdk.version", sdkVersion.f)
                Checks.requireValue(sdkVersionName, "version is required.")
                sdkVersion.f = sdkVersionName
                options.setSdkVersion(sdkVersion)
                options.setSendDefaultPii(B_2.l(bundle, logger, "io.sentry.send-default-pii", options.isSendDefaultPii()))
                // Each listed name is passed to h1_2.n().g; an absent key adds nothing.
                val integrations = B_2.o(bundle, logger, "io.sentry.gradle-plugin-integrations")
                if (integrations != null) {
                    for (integration in integrations) {
                        h1_2.n().g(integration)
                    }
                }
                options.setEnableRootCheck(B_2.l(bundle, logger, "io.sentry.enable-root-check", options.isEnableRootCheck()))
                options.setSendModules(B_2.l(bundle, logger, "io.sentry.send-modules", options.isSendModules()))
                options.setEnablePerformanceV2(B_2.l(bundle, logger, "io.sentry.performance-v2.enable", options.isEnablePerformanceV2()))
                options.setEnableAppStartProfiling(
                    B_2.l(bundle, logger, "io.sentry.profiling.enable-app-start", options.isEnableAppStartProfiling())
                )
                options.setEnableScopePersistence(
                    B_2.l(bundle, logger, "io.sentry.enable-scope-persistence", options.isEnableScopePersistence())
                )
                options.setEnableMetrics(B_2.l(bundle, logger, "io.sentry.enable-metrics", options.isEnableMetrics()))
                // A replay session rate outside 0.0 to 1.0 throws, which the outer catch logs, and
                // the keys after it are then not read.
                if (options.getExperimental().a.a == null) {
                    val sessionSampleRate = B_2.n(bundle, logger, "io.sentry.session-replay.session-sample-rate")
                    if (sessionSampleRate != -1.0) {
                        val replayOptions = options.getExperimental().a
                        if (!SampleRates.isValid(sessionSampleRate, true)) {
                            throw IllegalArgumentException(
                                "The value $sessionSampleRate is not valid. Use null to disable or values >= 0.0 and <= 1.0."
                            )
                        }
                        replayOptions.a = sessionSampleRate
                    }
                }
                // The on-error replay rate uses the same unset check, -1.0 skip and range check as
                // the session rate.
                if (options.getExperimental().a.b == null) {
                    val onErrorSampleRate = B_2.n(bundle, logger, "io.sentry.session-replay.on-error-sample-rate")
                    if (onErrorSampleRate != -1.0) {
                        val replayOptions = options.getExperimental().a
                        if (!SampleRates.isValid(onErrorSampleRate, true)) {
                            throw IllegalArgumentException(
                                "The value $onErrorSampleRate is not valid. Use null to disable or values >= 0.0 and <= 1.0."
                            )
                        }
                        replayOptions.b = onErrorSampleRate
                    }
                }
                // Masking defaults to true: TextView is added to set c and removed from set d, or
                // the reverse when the key is false, so after this step it is never in both sets.
                val textReplayOptions = options.getExperimental().a
                if (B_2.l(bundle, logger, "io.sentry.session-replay.mask-all-text", true)) {
                    textReplayOptions.c.add("android.widget.TextView")
                    textReplayOptions.d.remove("android.widget.TextView")
                } else {
                    textReplayOptions.d.add("android.widget.TextView")
                    textReplayOptions.c.remove("android.widget.TextView")
                }
                // ImageView follows the same rule as TextView, with masking again on by default.
                val imageReplayOptions = options.getExperimental().a
                if (B_2.l(bundle, logger, "io.sentry.session-replay.mask-all-images", true)) {
                    imageReplayOptions.c.add("android.widget.ImageView")
                    imageReplayOptions.d.remove("android.widget.ImageView")
                } else {
                    imageReplayOptions.d.add("android.widget.ImageView")
                    imageReplayOptions.c.remove("android.widget.ImageView")
                }
            }
            // Logged after the block even when no bundle was found and no key was read.
            options.getLogger().log(SentryLevel.INFO, "Retrieving configuration from AndroidManifest.xml")
        } catch (e: Throwable) {
            options.getLogger().log(SentryLevel.ERROR, "Failed to read configuration from android manifest metadata.", e)
        }
        // The cache path is set outside the try, so it applies even when manifest reading failed.
        val cacheDir = applicationContext.getCacheDir()
        options.setCacheDirPath(File(cacheDir, "sentry").getAbsolutePath())
        val packageInfo = B_2.i(applicationContext, 0, options.getLogger(), buildInfoProvider)
        if (packageInfo != null) {
            if (options.getRelease() == null) {
                val versionCode = B_2.j(packageInfo, buildInfoProvider)
                options.setRelease(packageInfo.packageName + "@" + packageInfo.versionName + "+" + versionCode)
            }
            val packageName = packageInfo.packageName
            // Packages starting with android. are not added as in-app includes.
            if (packageName != null && !packageName.startsWith("android.")) {
                options.addInAppInclude(packageName)
            }
        }
        // A distinct id is generated only when none is set; a RuntimeException is logged and the
        // id stays unset.
        if (options.getDistinctId() == null) {
            try {
                options.setDistinctId(K.a(applicationContext))
            } catch (e: RuntimeException) {
                options.getLogger().log(SentryLevel.ERROR, "Could not generate distinct Id.", e)
            }
        }
        io.sentry.android.core.l_2.b(
            context, options, buildInfoProvider, loadClass, framesTracker,
            fragmentsAvailable, timberIntegrationAvailable, replayIntegrationAvailable
        )
        try {
            val configureMarker = T_2.b
        } catch (e: Throwable) {
            options.getLogger().log(SentryLevel.ERROR, "Error in the 'OptionsConfiguration.configure' callback.", e)
        }
        val appStartMetrics = io.sentry.android.core.performance.e_2.b()
        // With performance V2 on, the app-start span receives the process start uptime only while
        // its g field is still 0, so an existing value is never overwritten.
        if (options.isEnablePerformanceV2()) {
            val appStartSpan = appStartMetrics.g
            if (appStartSpan.g == 0L) {
                appStartSpan.c(android.os.Process.getStartUptimeMillis())
            }
        }
        // Registration happens only when the application context is an Application instance.
        if (context.getApplicationContext() is Application) {
            appStartMetrics.f(context.getApplicationContext() as Application)
        }
        val sdkInitSpan = appStartMetrics.h
        // The SDK init span is filled from T_2.a under the same zero check.
        if (sdkInitSpan.g == 0L) {
            sdkInitSpan.c(T_2.a)
        }
        // The final calls receive the fully filled options, the frames tracker and the integration
        // flags read at the start.
        io.sentry.android.core.l_2.a(options, context, buildInfoProvider, loadClass, framesTracker)
        T_2.a(options, fragmentsAvailable, timberIntegrationAvailable)
    }

    /**
     * Kind 23 reads into the payload buffer through the owner's e and returns its result; kind 24
     * reads one value into the AtomicInteger; any other kind writes the whole payload array
     * through the other owner's e and returns its length.
     */
    override fun call(): Any? {
        return when (kind) {
            23 -> (owner as io.sentry.instrumentation.file.c).e.read(payload as ByteArray)
            24 -> {
                val read = (owner as io.sentry.instrumentation.file.c).e.read()
                (payload as AtomicInteger).set(read)
                // Returns 1 when a value came back and 0 at -1; e.g. reading 65 stores 65 and
                // returns 1, while the end of input stores -1 and returns 0.
                if (read != -1) 1 else 0
            }
            else -> {
                val stream = (owner as io.sentry.instrumentation.file.d_2).e
                val bytes = payload as ByteArray
                stream.write(bytes)
                bytes.size
            }
        }
    }

    /**
     * Kind 2 pairs the owner string with a value chosen by the payload's e field; any other kind
     * runs the payload component's factory inside a trace section named by owner.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            2 -> {
                val context = container.get(Context::class.java) as Context
                val value: String
                when ((payload as io.sentry.clientreport.a_2).e) {
                    // Codes 4 and 5 give the target and minimum SDK as text, or an empty value
                    // when there is no application info.
                    4 -> {
                        val applicationInfo = context.getApplicationInfo()
                        value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    5 -> {
                        val applicationInfo = context.getApplicationInfo()
                        value = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    // Features are tested in the order tv, watch, auto, then embedded only on API
                    // 26 or later, so a device reporting two types gets the first match and one
                    // reporting none gets an empty value.
                    6 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        value = if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // Any other code passes the installer package name to
                        // FirebaseCommonRegistrar.a, or gives an empty value when there is no
                        // installer.
                        val installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName())
                        value = if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                return ContextInfo(owner as String, value)
            }
            else -> {
                val sectionName = owner as String
                val component = payload as ComponentDefinition
                try {
                    // endSection runs in finally so each begin is matched even when the factory
                    // throws, and both calls stay on the same thread as android.os.Trace requires.
                    Trace.beginSection(sectionName)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    // Reads the next JSON value, falling back to other value kinds.
    override fun e(): Any? {
        val reader = payload as h0_2
        try {
            return (reader.f as io.sentry.vendor.gson.stream.a_2).J()
        } catch (e: Exception) {
            return try {
                (reader.f as io.sentry.vendor.gson.stream.a_2).I()
            } catch (inner: Exception) {
                (reader.f as io.sentry.vendor.gson.stream.a_2).K()
            }
        }
    }

    /**
     * Kind 5 deletes the payload event ids from the events table; any other kind records each
     * payload map entry as dropped events.
     */
    override fun execute(): Any? {
        when (kind) {
            5 -> {
                val store = (owner as StoreHolder).eventStore as SqliteEventStore
                val events = payload as Iterable<*>
                // An empty id collection skips the statement entirely.
                if (events.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SqliteEventStore.toIdList(events)
                    store.getDatabase().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                // Each entry maps a name to an Int count, widened to Long and recorded with the
                // INVALID_PAYLOD reason; e.g. an entry x to 3 records 3 under x.
                val holder = owner as StoreHolder
                for (entry in (payload as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = EncodingReason.INVALID_PAYLOD
                    val name = entry.key as String
                    (holder.metricsStore as SqliteEventStore).recordDroppedEvent(count, reason, name)
                }
                return null
            }
        }
    }

    /**
     * Runs whatever the task's outcome, since the task is not inspected: the owner worker is
     * finished with the payload intent.
     */
    override fun onComplete(task: TaskHandle) {
        (owner as IntentWorker).finish(payload as Intent)
    }

    // Fills the baggage once from the scope and the options.
    override fun g(data: PropagationData) {
        // A missing baggage is created with the options' logger and stored on data, so later calls
        // see the same object.
        var baggage = data.baggage as TraceBaggage?
        val options = owner as SentryOptions
        if (baggage == null) {
            baggage = TraceBaggage(options.getLogger())
            data.baggage = baggage
        }
        // Only mutable baggage is filled, and it is frozen at the end, so a second call keeps the
        // values from the first.
        if (baggage.mutable) {
            val scope = payload as J0_2
            val propagation = scope.q
            val user = scope.b
            val replayId = scope.r
            // The trace id comes from the scope's propagation context, and the public key, release
            // and environment come from the options.
            baggage.set("sentry-trace_id", (propagation.traceId as io.sentry.protocol.t_2).toString())
            baggage.set("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.set("sentry-release", options.getRelease())
            baggage.set("sentry-environment", options.getEnvironment())
            // The replay id is set only when it differs from t_2.f.
            if (io.sentry.protocol.t_2.f != replayId) {
                baggage.set("sentry-replay_id", replayId.toString())
            }
            // The user segment is set only for a non-null user; transaction, sample rate and
            // sampled are passed null here.
            baggage.set("sentry-user_segment", if (user != null) TraceBaggage.segmentOf(user) else null)
            baggage.set("sentry-transaction", null)
            baggage.set("sentry-sample_rate", null)
            baggage.set("sentry-sampled", null)
            baggage.mutable = false
        }
    }

    /**
     * Kinds 9 to 15 each pass the owner state and a typed payload to a SimpleBasePlayer helper;
     * kind 14 instead passes the player as owner and the state as payload, and any other kind
     * takes TrackSelectionParameters.
     */
    override fun get(): Any? {
        return when (kind) {
            9 -> SimpleBasePlayer.i0(owner as SimpleBasePlayer.State, payload as Size)
            10 -> SimpleBasePlayer.l(owner as SimpleBasePlayer.State, payload as MediaMetadata)
            11 -> {
                val surfaceHolder = payload as SurfaceHolder
                SimpleBasePlayer.Z(owner as SimpleBasePlayer.State, surfaceHolder)
            }
            12 -> {
                val surfaceView = payload as SurfaceView
                SimpleBasePlayer.Y(owner as SimpleBasePlayer.State, surfaceView)
            }
            13 -> SimpleBasePlayer.z(owner as SimpleBasePlayer.State, payload as AudioAttributes)
            14 -> SimpleBasePlayer.Q(owner as SimpleBasePlayer, payload as SimpleBasePlayer.State)
            15 -> SimpleBasePlayer.t(owner as SimpleBasePlayer.State, payload as PlaybackParameters)
            else -> SimpleBasePlayer.K(owner as SimpleBasePlayer.State, payload as TrackSelectionParameters)
        }
    }

    // Starts the feature once when the remote config and the session flags both allow it.
    fun startIfEnabled() {
        val name = payload as String
        // Every stage checks ErrorGuard first: a disabled class skips its stage, and a throwable
        // is recorded against that class rather than propagating.
        if (!ErrorGuard.isDisabled(SafeFeature::class.java)) {
            val remoteConfig = owner as RemoteConfig?
            try {
                var flagsEnabled = false
                // A null remote config counts as disabled.
                val remoteEnabled = remoteConfig != null && remoteConfig.enabled
                val executorHolder = ExecutorHolder.instance
                val sessionFlags = SessionFlags.instance
                // When SessionFlags is disabled or loading throws, flagsEnabled stays false and
                // nothing starts.
                if (!ErrorGuard.isDisabled(SessionFlags::class.java)) {
                    try {
                        SessionFlags.instance.load()
                        flagsEnabled = SessionFlags.state.isEnabled()
                    } catch (e: Throwable) {
                        ErrorGuard.recordFailure(SessionFlags::class.java, e)
                    }
                }
                if (remoteEnabled && flagsEnabled) {
                    val feature = SafeFeature.instance
                    if (!ErrorGuard.isDisabled(feature)) {
                        try {
                            // The started flag is set before scheduling, so later calls skip
                            // scheduling.
                            if (!SafeFeature.started) {
                                SafeFeature.started = true
                                ExecutorHolder.executor().execute(DelayedRunnable(name, 1))
                            }
                        } catch (e: Throwable) {
                            ErrorGuard.recordFailure(feature, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                ErrorGuard.recordFailure(SafeFeature::class.java, e)
            }
        }
    }

    /**
     * Removes the payload key from the registry's pending map under the registry lock, then passes
     * the same task on unchanged as the continuation's result.
     */
    override fun then(task: TaskHandle): Any? {
        val registry = owner as EntryRegistry
        val key = payload as String
        synchronized(registry) {
            (registry.pending as ArrayMap<String, Any?>).remove(key)
            return task
        }
    }
}
