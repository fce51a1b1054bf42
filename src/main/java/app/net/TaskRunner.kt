/*
 * Runs one deferred action on three untyped arguments, chosen by an integer kind fixed at
 * construction. run casts target, payload and extra to the types that kind expects. The actions
 * include handling an intent and signaling completion, scheduling a transport event through a
 * backend and a guarded critical section, and passing arguments to static helpers. Others deliver
 * call results, draw and keep a replay frame, run a task with logged failures, write replay and
 * trace data, and complete request handlers. Only the event-scheduling constructor sets the
 * callback; every other instance leaves it null.
 */
package app.net

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import androidx.media3.common.util.Util
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import app.call.CallbackCall
import app.call.Response
import app.call.ResponseCallback
import app.collections.ArgumentList
import app.completion.CompletionSource
import app.core.ForwardingCallback
import app.error.RequestException
import app.error.ResponseException
import app.request.Request
import app.request.RequestHandler
import app.request.ResponseHandler
import app.scheduling.EventScheduler
import app.transport.Event
import app.transport.EventContext
import io.sentry.H0_2
import io.sentry.J0_2
import io.sentry.M1_2
import io.sentry.O1_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.BufferedWriter
import java.io.IOException
import java.io.StringWriter

/**
 * Runs one of several deferred actions, chosen by [kind], on its three arguments.
 */
class TaskRunner(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    /** Told by kind 1 whether the event was scheduled: null on success, else the failure. */
    private var callback: ScheduleCallback? = null

    /**
     * Event-scheduling form: fixes kind to 1 and places the event in extra. The callback is set
     * after the primary constructor has run.
     */
    constructor(
        scheduler: EventScheduler,
        context: EventContext,
        callback: ScheduleCallback,
        event: Event,
    ) : this(scheduler, context, event, 1) {
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            // The completion source gets a null result even when handleIntent throws; the
            // exception then still propagates out of run.
            0 -> {
                val intent = payload as Intent
                val completion = extra as CompletionSource
                val service = target as IntentHandlerService
                try {
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            1 -> {
                val context = payload as EventContext
                val backendName = context.backendName
                val event = extra as Event
                val scheduler = target as EventScheduler
                val logger = EventScheduler.LOGGER
                // Failures in backend lookup, decoration or the critical section are logged and
                // handed to the callback, never rethrown, so the runner thread survives.
                try {
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException and never reaches the guard.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The decorated event, not the original, goes into the critical section.
                        // The callback hears success only after the guard has run the task.
                        val decoratedEvent = backend.decorate(event)
                        val guard = scheduler.guard
                        val task = CriticalSectionTask(scheduler, context, decoratedEvent, 1)
                        guard.runCriticalSection(task)
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }
            // Kinds 2 to 7 only cast their arguments and pass them, in the order shown, to static
            // helpers of the named classes.
            2 -> {
                val future = payload as com.google.common.util.concurrent.G_2
                val function = extra as com.google.common.util.concurrent.r_2
                Util.c(target as com.google.common.util.concurrent.A_2, future, function)
            }
            3 -> {
                Util.a(target as com.google.common.util.concurrent.G_2, payload as Runnable, extra)
            }
            4 -> {
                val sql = payload as String
                val arguments = extra as Array<Any?>
                QueryInterceptorDatabase.w(target as QueryInterceptorDatabase, sql, arguments)
            }
            5 -> {
                val sql = payload as String
                QueryInterceptorDatabase.m(target as QueryInterceptorDatabase, sql, extra as ArgumentList)
            }
            6 -> {
                val wrapper = extra as WorkerWrapper
                Processor.c(target as Processor, payload as com.google.common.util.concurrent.A_2, wrapper)
            }
            7 -> {
                val token = payload as StartStopToken
                WorkLauncherImpl.a(target as WorkLauncherImpl, token, extra as WorkerParameters.RuntimeExtras?)
            }
            // Cancellation is checked when this runs, not when the response arrived. A call
            // canceled in between reports IOException Canceled, and the response is dropped.
            8 -> {
                val call = (target as ForwardingCallback).call as CallbackCall
                val canceled = call.delegate.isCanceled()
                val callback = payload as ResponseCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as Response)
                }
            }
            // Delivers the failure unchanged, with the forwarding callback's call as the call
            // argument.
            9 -> {
                val call = (target as ForwardingCallback).call as CallbackCall
                val error = extra as Throwable
                (payload as ResponseCallback).onFailure(call, error)
            }
            // Draws the view hierarchy onto the source bitmap through a canvas that uses the
            // recorder's lazily built matrix, then keeps an immutable ARGB_8888 copy. The copy is
            // taken before the source is recycled, and the previously kept copy is recycled before
            // it is replaced.
            10 -> {
                val source = target as Bitmap
                val recorder = payload as io.sentry.android.replay.t_2
                val viewHierarchy = extra as io.sentry.android.replay.viewhierarchy.f_2
                val canvas = Canvas(source)
                canvas.setMatrix((recorder.n as Lazy<*>).value as Matrix)
                viewHierarchy.a(io.sentry.android.replay.r_2(recorder, source, canvas, 0))
                val bitmap = source.copy(Bitmap.Config.ARGB_8888, false)
                val integration = recorder.h
                integration.w(bitmap)
                recorder.q?.recycle()
                recorder.q = bitmap
                recorder.o.set(false)
                source.recycle()
            }
            11 -> {
                val task = target as Runnable
                val options = payload as SentryOptions
                val taskName = extra as String
                // Any Throwable, errors included, is logged at ERROR level with the task name and
                // swallowed, so the calling thread keeps running.
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.log(SentryLevel.ERROR, "Failed to execute task $taskName", e)
                }
            }
            12 -> {
                val events = target as io.sentry.android.replay.util.c
                val recording = payload as H0_2
                val cache = extra as io.sentry.android.replay.i_2
                // The recording is first serialized to a string in memory, and only that finished
                // string goes to the cache.
                val writer = StringWriter()
                events.f.serializer.serialize(recording, BufferedWriter(writer))
                cache.h(events.e, writer.toString())
            }
            13 -> {
                val observer = target as io.sentry.cache.e_2
                val spanContext = payload as M1_2?
                if (spanContext == null) {
                    val traceContext = (extra as J0_2).q
                    val defaultContext = M1_2(
                        traceContext.traceId as io.sentry.protocol.t_2,
                        traceContext.spanId as O1_2,
                        "default",
                        null,
                        null,
                    )
                    defaultContext.m = "auto"
                    observer.l(defaultContext, "trace.json")
                } else {
                    observer.l(spanContext, "trace.json")
                }
            }
            14 -> {
                val handler = target as RequestHandler
                val request = payload as Request
                val data = extra as Bundle?
                try {
                    handler.process(request, data)
                    handler.complete(request, data, null)
                } catch (e: RequestException) {
                    handler.complete(request, null, e)
                }
            }
            else -> {
                // Every kind not matched above, negatives included, takes this response-handler
                // path.
                val handler = target as ResponseHandler
                val request = payload as Request
                val data = extra as Bundle?
                try {
                    handler.process(request, data)
                    handler.respond(request, data)
                } catch (e: ResponseException) {
                    val response = e.response
                    handler.fail(request, response.data, response.describe(), response.code.toString())
                } catch (e: RequestException) {
                    handler.fail(request, null, e.message, null)
                }
            }
        }
    }
}
