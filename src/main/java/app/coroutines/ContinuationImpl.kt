package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl : BaseContinuationImpl {
  private val _context: CoroutineContext?

  @kotlin.jvm.Transient
  private var intercepted: Continuation<Any?>?

  public override val context: CoroutineContext
    get() { return _context!! }

  public constructor(
    completion: Continuation<Any?>?,
    _context: CoroutineContext?
  ) : super(completion) {
    this._context = _context
    intercepted = null
  }

  public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

  public fun intercepted(): Continuation<Any?> {
    // Intercepts once and caches the result. With no interceptor in the context, the continuation
    // itself is cached.
    return intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?:
        this).also { intercepted = it }
  }

  public override fun releaseIntercepted() {
    val intercepted = intercepted
    if (intercepted != null && intercepted !== this) {
      context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
    }
    // The marker is non-null, so a later intercepted() returns it instead of intercepting again.
    this.intercepted = ReleasedContinuation
  }
}
