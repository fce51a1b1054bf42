/*
 * Runs one action per taskId, casting both captured arguments to the types that branch expects, so
 * a taskId paired with other argument types throws ClassCastException inside run. Values 0 to 28
 * have their own branches, and any other value, negatives included, reaches the last. Many
 * branches skip their work when ErrorGuard.isDisabled reports their class, and they pass any
 * Throwable to ErrorGuard.handle with that class instead of letting it escape. Several branches
 * share static state with other code, such as EventQueue's store and pending flush, BatchTracker's
 * counters and TokenManager's current token.
 */
package app.task

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import appevents.AppEvent
import appevents.AppKey
import appevents.EventBuffer
import appevents.EventConfig
import appevents.EventLogger
import appevents.EventQueue
import appevents.EventStorage
import appevents.FlushBehavior
import appevents.FlushReason
import batching.BatchTracker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.A_2
import com.google.common.util.concurrent.G_2
import com.google.firebase.messaging.FirebaseMessaging
import common.IntentProcessor
import common.ValueProvider
import config.EventSettings
import gateway.EventForwarder
import gateway.EventType
import gateway.ServiceSender
import guard.ErrorGuard
import hashing.Digests
import indexing.EventMapper
import indexing.IndexEvents
import indexing.IndexRequests
import indexing.IndexTask
import indexing.ViewIndexer
import inputs.InputWatcher
import io.sentry.android.core.B_2
import misc.Helpers
import ml.ModelRunner
import net.Call
import rules.RuleManager
import sdk.ApiResponse
import sdk.RefreshCallback
import sdk.RequestBatch
import sdk.ResponseCallback
import sdk.SdkContext
import sdk.SessionToken
import sdk.TokenManager
import tasks.CompletionSource
import text.TextCharsets
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit

// Runs one of several deferred actions, chosen by taskId, on the two captured arguments.
class TaskRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val taskId: Int
) : Runnable {

    override fun run() {
        // taskId is fixed at construction, so a given instance runs the same branch each time run
        // is called.
        when (taskId) {
            0 -> {
                val call = firstArg as Call
                val callback = secondArg as RetryCallback
                // Enqueues a copy of the call with the same RetryCallback instance, so its
                // retryCount keeps counting from earlier attempts.
                call.copy().enqueue(callback)
            }
            1 -> {
                val intent = secondArg as Intent
                (firstArg as IntentProcessor).process(intent)
            }
            2 -> {
                val source = secondArg as CompletionSource<String>
                val messaging = firstArg as FirebaseMessaging
                // Any Exception from messaging.a() is set on source's task instead of escaping
                // run, so whoever awaits the task sees the failure; branch 3 handles
                // provider.fetch() the same way.
                try {
                    val token = messaging.a()
                    source.setResult(token)
                } catch (e: Exception) {
                    source.task.setException(e)
                }
            }
            3 -> {
                val source = secondArg as CompletionSource<String>
                val provider = firstArg as ValueProvider
                try {
                    val id = provider.fetch()
                    source.setResult(id)
                } catch (e: Exception) {
                    source.task.setException(e)
                }
            }
            4 -> {
                val set = firstArg as ArrayList<Pair<*, *>>
                val requests = secondArg as RequestBatch
                // First delivers each queued ApiResponse to the ResponseCallback paired with it,
                // before any token refresh below is applied.
                for (pair in set) {
                    (pair.first as ResponseCallback).onCompleted(pair.second as ApiResponse)
                }
                for (callback in requests.callbacks as ArrayList<RefreshCallback>) {
                    val productDetailsResult = callback.token
                    val billingResult = callback.result
                    val purchasesResponseInProgress = callback.permissionsFetched
                    val skuDetailsList = callback.permissions
                    val purchaseResultList = callback.declinedPermissions
                    val skuDetailsResponseInProgress = callback.expiredPermissions
                    val purchaseHistoryResultList = callback.manager
                    val skuDetailsResponseInProgress2 = purchaseHistoryResultList.refreshing
                    val billingResult2 = billingResult.accessToken
                    val debugMessage = billingResult.expiresAt
                    val timestampMillis = billingResult.dataAccessExpirationTime as Long?
                    val isTest = billingResult.graphDomain
                    // The finally clears the manager's refreshing flag on every path, including
                    // both continue statements and a thrown exception.
                    try {
                        val eventManager = TokenManager.holder
                        // Without a current token nothing is updated. Otherwise the refresh is
                        // dropped when it belongs to a different user, or when permissions weren't
                        // fetched and neither a new access token nor an expiresAt value came back.
                        if (eventManager.getInstance().currentToken != null) {
                            if (eventManager.getInstance().currentToken?.userId != productDetailsResult.userId) {
                                skuDetailsResponseInProgress2.set(false)
                                continue
                            }
                            if (!purchasesResponseInProgress.get() && billingResult2 == null && debugMessage == 0) {
                                skuDetailsResponseInProgress2.set(false)
                                continue
                            }
                            // Expiry precedence: an absolute expiresAt in seconds wins, then
                            // expiresIn counted from now, then the old token's date. For example,
                            // expiresAt 0 and expiresIn 3600 give now plus 3,600,000 ms.
                            var subscriptionEndDate: Date = productDetailsResult.expires
                            if (billingResult.expiresAt != 0) {
                                subscriptionEndDate = Date(billingResult.expiresAt * 1000L)
                            } else if (billingResult.expiresIn != 0) {
                                subscriptionEndDate = Date(Date().time + billingResult.expiresIn * 1000L)
                            }
                            // The access token string, the data access expiry (seconds scaled to
                            // ms) and the domain fall back to the old token when missing from the
                            // result. The three permission lists come from the callback only when
                            // permissionsFetched is true.
                            val setEvent = SessionToken(
                                billingResult2 ?: productDetailsResult.tokenString,
                                productDetailsResult.applicationId,
                                productDetailsResult.userId,
                                if (purchasesResponseInProgress.get()) skuDetailsList else productDetailsResult.permissions,
                                if (purchasesResponseInProgress.get()) purchaseResultList else productDetailsResult.declinedPermissions,
                                if (purchasesResponseInProgress.get()) skuDetailsResponseInProgress else productDetailsResult.expiredPermissions,
                                productDetailsResult.source,
                                subscriptionEndDate,
                                Date(),
                                if (timestampMillis != null) Date(timestampMillis * 1000L) else productDetailsResult.dataAccessExpires,
                                if (isTest != null) isTest else productDetailsResult.domain
                            )
                            eventManager.getInstance().setCurrentToken(setEvent, true)
                        }
                    } finally {
                        skuDetailsResponseInProgress2.set(false)
                    }
                }
            }
            5 -> {
                val accessTokenAppId = firstArg as AppKey
                val appEvent = secondArg as AppEvent
                if (!ErrorGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        val store = EventQueue.store
                        // The store is locked only while the event is added; when getBuffer yields
                        // null for this AppKey, the event is not added anywhere.
                        synchronized(store) {
                            val eventsForAppId = store.getBuffer(accessTokenAppId)
                            eventsForAppId?.add(appEvent)
                        }
                        // More than 100 stored events trigger an immediate flush unless flushing
                        // is EXPLICIT_ONLY; otherwise a flush is scheduled 15 seconds out, but
                        // only if none is pending. With 101 events under another behavior the
                        // flush runs now; with 100 the timer path is taken.
                        if (EventSettings.flushBehavior() != FlushBehavior.EXPLICIT_ONLY &&
                            EventQueue.store.eventCount() > 100
                        ) {
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (EventQueue.scheduledFlush == null) {
                            EventQueue.scheduledFlush = EventQueue.executor.schedule(
                                EventQueue.flushTask,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (th: Throwable) {
                        ErrorGuard.handle(EventQueue::class.java, th)
                    }
                }
            }
            6 -> {
                val eventBinding = firstArg as AppKey
                val request = secondArg as EventBuffer
                if (!ErrorGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        // Persistence errors go to ErrorGuard under EventQueue's class, the same
                        // class checked above.
                        EventStorage.persist(eventBinding, request)
                    } catch (th: Throwable) {
                        ErrorGuard.handle(EventQueue::class.java, th)
                    }
                }
            }
            7 -> {
                val context = firstArg as Context
                val internalAppEventsLogger = secondArg as EventLogger
                val parameters = Bundle()
                // kits and kitsCode are parallel arrays: index i of one names a class to probe,
                // and index i of the other is the Bundle key set to 1 when that class loads.
                val kits = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitsCode = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var bitmask = 0
                for (i in kits.indices) {
                    try {
                        Class.forName(kits[i])
                        parameters.putInt(kitsCode[i], 1)
                        // Each class found sets bit i; for example, if only the entries at index 0
                        // and 2 load, the mask is 1 or 4 = 5. The eleven entries fit inside an
                        // Int.
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) { /* do nothing */ }
                }
                val preferences: SharedPreferences = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                val previousBitmask = preferences.getInt("kitsBitmask", 0)
                // The event is logged and the mask stored only when the set of found classes
                // differs from the stored one; with no stored value, the default 0 means that
                // finding none logs nothing.
                if (previousBitmask != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    internalAppEventsLogger.logSdkEvent(parameters, "fb_sdk_initialize")
                }
            }
            8 -> {
                val rootView = firstArg as View
                val capture = secondArg as InputWatcher
                if (!ErrorGuard.isDisabled(InputWatcher::class.java)) {
                    try {
                        // Only EditText roots are handed to the watcher; other views are left
                        // alone.
                        if (rootView is EditText) {
                            capture.watch(rootView)
                        }
                    } catch (th: Throwable) {
                        ErrorGuard.handle(InputWatcher::class.java, th)
                    }
                }
            }
            9 -> {
                val events = secondArg as List<Int>
                val whatsAppCheckIn = BatchTracker.ignoredIds
                val id = firstArg as Int
                // Only ids that are tracked and not ignored are handled. Each call prepends the
                // events to the pending list and counts an attempt. Once attempts reaches 5, the
                // next call clears the list and resets the count, so a batch is re-queued at most
                // five times in a row before being discarded.
                if (!whatsAppCheckIn.contains(id) && BatchTracker.trackedIds.contains(id)) {
                    if (BatchTracker.attempts >= 5) {
                        BatchTracker.pending().clear()
                        BatchTracker.attempts = 0
                    } else {
                        BatchTracker.pending().addAll(0, events)
                        BatchTracker.attempts++
                    }
                }
            }
            10 -> {
                val eventName = firstArg as String
                val parameters = secondArg as Bundle
                if (!ErrorGuard.isDisabled(IndexEvents::class.java)) {
                    try {
                        // A new EventLogger is built on SdkContext's context for every event.
                        val internalAppEventsLogger = EventLogger(SdkContext.getContext(), null)
                        internalAppEventsLogger.logEvent(parameters, eventName)
                    } catch (th: Throwable) {
                        ErrorGuard.handle(IndexEvents::class.java, th)
                    }
                }
            }
            11 -> {
                val manager = firstArg as ViewIndexer
                val task = secondArg as IndexTask
                if (!ErrorGuard.isDisabled(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Cancelling the previous timer before replacing it leaves one timer
                            // in manager.timer, and clearing lastDigest means the next digest
                            // can't match an earlier one. The task runs at once and then every
                            // 1000 ms at a fixed rate.
                            manager.timer?.cancel()
                            manager.lastDigest = null
                            val newTimer = Timer()
                            newTimer.scheduleAtFixedRate(task, 0, 1000.toLong())
                            manager.timer = newTimer
                        } catch (e: Exception) {
                            B_2.c(ViewIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (th: Throwable) {
                        ErrorGuard.handle(ViewIndexer::class.java, th)
                    }
                }
            }
            12 -> {
                val eventName = firstArg as String
                val manager = secondArg as ViewIndexer
                if (!ErrorGuard.isDisabled(ViewIndexer::class.java)) {
                    try {
                        // The request is sent unless the MD5 digest of the event name's bytes
                        // equals manager.lastDigest; a null digest always sends.
                        val digest = Digests.hash("MD5", eventName.toByteArray(TextCharsets.DEFAULT))
                        val calendar = Helpers.currentToken()
                        if (digest == null || digest != manager.lastDigest) {
                            manager.send(IndexRequests.build(eventName, calendar, SdkContext.getApplicationId()), digest)
                        }
                    } catch (th: Throwable) {
                        ErrorGuard.handle(ViewIndexer::class.java, th)
                    }
                }
            }
            13 -> {
                val manager = firstArg as RuleManager
                val configurationJson = secondArg as EventConfig
                if (!ErrorGuard.isDisabled(RuleManager::class.java)) {
                    try {
                        // process receives a copy of items, so later changes to manager.items
                        // don't alter the list being processed.
                        manager.process(ArrayList(manager.items), configurationJson)
                    } catch (th: Throwable) {
                        ErrorGuard.handle(RuleManager::class.java, th)
                    }
                }
            }
            14 -> {
                val service = firstArg as JobInfoSchedulerService
                val params = secondArg as JobParameters
                // Passing false tells JobScheduler not to reschedule the job.
                service.jobFinished(params, false)
            }
            15 -> {
                val applicationId = firstArg as String
                val event = secondArg as AppEvent
                if (!ErrorGuard.isDisabled(EventForwarder::class.java)) {
                    try {
                        // Mapping failures are reported under EventForwarder and send failures
                        // under ServiceSender; when ServiceSender is disabled, the mapped list is
                        // not sent.
                        val list = EventMapper.toParameters(event)
                        if (!ErrorGuard.isDisabled(ServiceSender::class.java)) {
                            try {
                                ServiceSender.INSTANCE.send(
                                    EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    list
                                )
                            } catch (th: Throwable) {
                                ErrorGuard.handle(ServiceSender::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        ErrorGuard.handle(EventForwarder::class.java, th)
                    }
                }
            }
            16 -> {
                val path = firstArg as String
                val buttonText = secondArg as String
                ModelRunner.predict(
                    path,
                    buttonText, floatArrayOf()
                )
            }
            17 -> {
                // Branches 17 to 28 and the last branch do no work of their own: they cast the two
                // arguments and pass them unchanged to a static method of the named type, where
                // the behavior lives.
                val transition = firstArg as ViewTransition
                val views = secondArg as Array<View>
                ViewTransition.a(transition, views)
            }
            18 -> {
                val callback = firstArg as ResourcesCompat.FontCallback
                val typeface = secondArg as Typeface
                ResourcesCompat.FontCallback.a(
                    callback,
                    typeface
                )
            }
            19 -> {
                val queue = firstArg as DispatchQueue
                val runnable = secondArg as Runnable
                DispatchQueue.a(queue, runnable)
            }
            20 -> {
                val player = firstArg as SimpleBasePlayer
                val state = secondArg as A_2
                SimpleBasePlayer.p(player, state)
            }
            21 -> {
                val whatsAppCheckIn = firstArg as NetworkTypeObserver
                val it = secondArg as NetworkTypeObserver.Listener
                NetworkTypeObserver.a(whatsAppCheckIn, it)
            }
            22 -> {
                val afterFuture = firstArg as G_2<*>
                val after = secondArg as A_2
                Util.b(afterFuture, after)
            }
            23 -> {
                val client = firstArg as MultiInstanceInvalidationClient
                val tables = secondArg as Array<String>
                `MultiInstanceInvalidationClient$callback$1`.a(client, tables)
            }
            24 -> {
                val command = firstArg as Runnable
                val transactionExecutor = secondArg as TransactionExecutor
                TransactionExecutor.a(command, transactionExecutor)
            }
            25 -> {
                val wrapper = firstArg as ExtensionEmbeddingBackend.SplitListenerWrapper
                val splitInfoList = secondArg as ArrayList<*>
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(wrapper, splitInfoList)
            }
            26 -> {
                val wrapper = firstArg as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val newLayout = secondArg as WindowLayoutInfo
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(wrapper, newLayout)
            }
            27 -> {
                val limiter = firstArg as TimeLimiter
                val startStopToken1 = secondArg as StartStopToken
                TimeLimiter.a(
                    limiter,
                    startStopToken1
                )
            }
            28 -> {
                val constraintTracker = firstArg as List<*>
                val tracker = secondArg as ConstraintTracker<*>
                ConstraintTracker.a(constraintTracker, tracker)
            }
            else -> {
                // Any taskId outside 0 to 28 lands here, so a wrong id carrying other argument
                // types fails on these casts.
                val policy = firstArg as FragmentStrictMode.Policy
                val fragmentReuseViolation = secondArg as Violation
                FragmentStrictMode.b(
                    policy,
                    fragmentReuseViolation
                )
            }
        }
    }
}
