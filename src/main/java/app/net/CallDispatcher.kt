/*
 * Keeps four untyped slots whose contents are fixed by the constructor used, and each method casts
 * them back to the types that constructor stored. In dispatcher mode, calls wait in a ready deque.
 * promoteAndExecute moves them to a running deque under the object lock, within a total and a
 * per-host limit, and then hands them to a lazily built thread pool outside the lock. finished
 * removes a call and promotes again. Other constructors make the same slots hold a permission
 * cache, a state flow with its scope, a descriptor with its parent, an annotation collector, or
 * the collaborators of a license check run as a task.
 */
package app.net

import android.content.Context
import app.connection.AsyncCall
import app.core.SignOutHandler
import app.descriptor.Descriptor
import messaging.notification.FeatureRepository
import app.internal.NamedThreadFactory
import app.internal.Util
import app.loader.AnnotationLoader
import app.logging.AppLogger
import app.name.ClassId
import app.notification.HighPriority
import app.notification.LicenseAction
import app.notification.NotificationPresenter
import app.notification.NotificationType
import app.protection2.ProtectionService
import app.signature.AnnotationVisitor
import app.signature.MemberSignature
import app.source.SourceElement
import app.tasks.Task
import app.viewstate.InitialState
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.sentry.h1_2
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds four general slots whose meaning depends on the constructor used:
 * call queues and executor, cached permission flags, state flows, annotation
 * collection or task dependencies.
 */
class CallDispatcher : Task {
    /**
     * These slots are typed Any? and can change after construction. Dispatcher mode creates
     * executorService on first use, and the two permission checks fill runningSyncCalls and
     * runningAsyncCalls on their first call.
     */
    var executorService: Any? = null

    var runningAsyncCalls: Any? = null

    var runningSyncCalls: Any? = null

    /**
     * Set once by each constructor. In dispatcher mode it is the deque of calls waiting to be
     * promoted.
     */
    val readyAsyncCalls: Any?

    constructor(
        executorService: Any?,
        runningAsyncCalls: Any?,
        runningSyncCalls: Any?,
        readyAsyncCalls: Any?,
    ) {
        this.executorService = executorService
        this.runningAsyncCalls = runningAsyncCalls
        this.runningSyncCalls = runningSyncCalls
        this.readyAsyncCalls = readyAsyncCalls
    }

    constructor(
        service: ProtectionService,
        signOutHandler: SignOutHandler,
        featureRepository: FeatureRepository,
        notificationPresenter: NotificationPresenter,
    ) {
        executorService = service
        runningAsyncCalls = signOutHandler
        runningSyncCalls = featureRepository
        readyAsyncCalls = notificationPresenter
    }

    /**
     * State-holder form: runningAsyncCalls holds the writable value, runningSyncCalls a loading
     * flag, and readyAsyncCalls a read-only flow that mirrors the value and starts at once in
     * scope.
     */
    constructor(scope: CoroutineScope, initialState: Any?) {
        executorService = scope
        val state = MutableStateFlow(initialState)
        runningAsyncCalls = state
        val loading = MutableStateFlow(false)
        runningSyncCalls = loading
        // The loading flag takes part in the combination, but only the value is emitted. Until the
        // first combination runs, readers see InitialState.
        readyAsyncCalls = combine(state, loading) { value, _ -> value }
            .stateIn(scope, SharingStarted.Eagerly, InitialState)
    }

    /**
     * The two-argument form passes false for the nested flag, so runningSyncCalls ends up false
     * and no nested rate is kept.
     */
    constructor(enabled: Boolean?, rate: Double?) : this(enabled, rate, false, null)

    constructor(enabled: Boolean?, rate: Double?, nestedEnabled: Boolean?, nestedRate: Double?) {
        runningAsyncCalls = enabled
        executorService = rate
        // Both flags are unboxed with !!, so a null enabled or nestedEnabled throws
        // NullPointerException. The result is true only when both flags are true.
        runningSyncCalls = enabled!! && nestedEnabled!!
        readyAsyncCalls = nestedRate
    }

    /**
     * Annotation-collector form: the same loader sits in both readyAsyncCalls and
     * runningSyncCalls, executorService holds the member signature, and runningAsyncCalls holds a
     * fresh list that visitEnd stores.
     */
    constructor(loader: h1_2, signature: MemberSignature) {
        readyAsyncCalls = loader
        runningSyncCalls = loader
        executorService = signature
        runningAsyncCalls = ArrayList<Any?>()
    }

    /**
     * Mode 2 builds the three call deques and leaves executorService null until the first
     * promotion. Any other mode keeps only an empty deque in readyAsyncCalls, as getInstance does
     * with 0.
     */
    constructor(mode: Int) {
        when (mode) {
            2 -> {
                readyAsyncCalls = ArrayDeque<AsyncCall>()
                runningAsyncCalls = ArrayDeque<AsyncCall>()
                runningSyncCalls = ArrayDeque<Any?>()
            }
            else -> {
                executorService = null
                runningAsyncCalls = null
                runningSyncCalls = null
                readyAsyncCalls = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Removal happens under the lock, and the AssertionError fires when the call is not in this
     * deque, for example when it is finished twice. Promotion then runs after the lock is
     * released, so the freed slot lets waiting calls start.
     */
    fun <T> finished(calls: ArrayDeque<T>, call: T) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
    }

    fun finishedCall(asyncCall: AsyncCall) {
        // The per-host count goes down before the call leaves the running deque, so the promotion
        // that follows already sees the freed host slot.
        asyncCall.callsPerHost.decrementAndGet()
        finished(runningAsyncCalls as ArrayDeque<AsyncCall>, asyncCall)
    }

    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        // The result is cached on the first call and never rechecked for this instance. A value of
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (runningSyncCalls == null) {
            runningSyncCalls =
                context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        return runningSyncCalls as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // Uses the same one-time caching as the network-state check, kept in runningAsyncCalls.
        if (runningAsyncCalls == null) {
            runningAsyncCalls =
                context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        runningAsyncCalls as Boolean
        return runningAsyncCalls as Boolean
    }

    /** Whether [descriptor] is held here or by one of the parents. */
    fun containsDescriptor(descriptor: Descriptor): Boolean {
        // Matches by equality, then walks up the parent chain held in executorService, and a null
        // parent ends the walk with false. For a chain child, parent, grandparent, a descriptor
        // held only by the grandparent is found after two recursive calls.
        if (runningAsyncCalls as Descriptor? != descriptor) {
            val parent = executorService as CallDispatcher?
            if (parent == null || !parent.containsDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    fun setState(value: Any?) {
        (runningAsyncCalls as MutableStateFlow<Any?>).update { value }
    }

    /**
     * Works in two phases: under the lock it moves eligible calls from ready to running, then it
     * submits them outside the lock. Example: with 10 calls running, a ready call whose host
     * already has 5 stays queued, while the next one, whose host has 2, moves over and its host
     * count becomes 3.
     */
    fun promoteAndExecute() {
        val executableCalls = mutableListOf<AsyncCall>()
        synchronized(this) {
            val valida = (readyAsyncCalls as ArrayDeque<AsyncCall>).iterator()

            while (valida.hasNext()) {
                val asyncCall = valida.next()

                // The total cap stops the scan entirely: once 64 calls run, no later ready call is
                // looked at.
                if ((runningAsyncCalls as ArrayDeque<*>).size >= 64) {
                    break
                }

                // A host at its cap of 5 is skipped rather than blocking the scan, so later calls
                // for other hosts can still pass it.
                if (asyncCall.callsPerHost.get() < 5) {
                    valida.remove()
                    asyncCall.callsPerHost.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (runningAsyncCalls as ArrayDeque<AsyncCall>).add(asyncCall)
                }
            }

            // Running call count; the result is not used.
            synchronized(this) {
                (runningAsyncCalls as ArrayDeque<*>).size
                (runningSyncCalls as ArrayDeque<*>).size
            }
        }

        for (i in 0 until executableCalls.size) {
            val asyncCall = executableCalls[i]
            val executor = synchronized(this) {
                if (executorService == null) {
                    val name = Util.clientName + " Dispatcher"
                    // Built once, on first use, with no core threads, no thread limit, a 60-second
                    // idle timeout, and a SynchronousQueue that hands each call straight to an
                    // idle or new thread instead of queuing it.
                    executorService = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue(),
                        NamedThreadFactory(name, false),
                    )
                }
                executorService as ThreadPoolExecutor
            }
            val call = asyncCall.call
            var success = false
            try {
                executor.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                call.noMoreExchanges(ioException)
                asyncCall.responseCallback.onFailure(call, ioException)
            } finally {
                // Any failure to submit, including errors other than rejection, returns the call
                // through the client's dispatcher, so its running slot and host count are
                // released.
                if (!success) {
                    call.client.dispatcher.finishedCall(asyncCall) // This call is no longer running!
                }
            }
        }
    }

    /**
     * update retries block whenever another writer changed the value in between, so block may run
     * more than once.
     */
    fun updateState(block: (Any?) -> Any?) {
        (runningAsyncCalls as MutableStateFlow<Any?>).update { block(it) }
    }

    /**
     * An empty list is not stored, so members without annotations leave no entry in the loader's
     * map.
     */
    fun visitEnd() {
        val annotations = runningAsyncCalls as ArrayList<*>
        if (!annotations.isEmpty()) {
            ((runningSyncCalls as h1_2).f as HashMap<Any?, Any?>).put(executorService as MemberSignature, annotations)
        }
    }

    fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceElement): AnnotationVisitor {
        val signature = executorService as MemberSignature
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val loader = readyAsyncCalls as h1_2
        var annotations = (loader.f as HashMap<Any?, Any?>).get(parameterSignature) as MutableList<Any?>?
        if (annotations == null) {
            annotations = ArrayList<Any?>()
            (loader.f as HashMap<Any?, Any?>).put(parameterSignature, annotations)
        }
        // The list passed on is the same instance held in the map, so anything added to it later
        // is visible there.
        return (loader.e as AnnotationLoader).loadAnnotation(classId, source, annotations)
    }

    /**
     * Runs updateState in a new coroutine on the stored scope, so the change can land after this
     * method returns.
     */
    fun launchUpdate(block: (Any?) -> Any?) {
        (executorService as CoroutineScope).launch { updateState(block) }
    }

    /**
     * Only two outcomes act. An expired license shows a high-priority notice and stops protection.
     * An Unauthorized error signs out first and then stops protection. Other errors and valid
     * licenses do nothing.
     */
    override suspend fun execute() {
        val result: Result<*, *> = (runningSyncCalls as FeatureRepository).fetchUserDetails()
        if (result is Ok<*> && (result.value as UserDetails).hasExpired) {
            AppLogger.log("Client status task returned expired license.")
            val presenter = readyAsyncCalls as NotificationPresenter
            presenter.show(NotificationType.LicenseExpired, HighPriority, LicenseAction(presenter))
            (executorService as ProtectionService).stopProtection()
        }
        if (result is Err<*> && result.error is ApiError.Unauthorized) {
            AppLogger.log("Unauthorized user")
            (runningAsyncCalls as SignOutHandler).signOut()
            (executorService as ProtectionService).stopProtection()
        }
    }

    /**
     * Lazy singleton built in the default mode. The instance field is public, so it can also be
     * set or cleared directly.
     */
    companion object {
        @JvmField
        var instance: CallDispatcher? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CallDispatcher {
            if (instance == null) {
                instance = CallDispatcher(0)
            }
            return instance!!
        }
    }
}
