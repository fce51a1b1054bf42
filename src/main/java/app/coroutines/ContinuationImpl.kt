@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// The stdlib's own ContinuationImpl does the work (context, intercepted(), releaseIntercepted()), so
// that suspend functions of the libraries intercept and release these continuations as their own.
internal abstract class ContinuationImpl : kotlin.coroutines.jvm.internal.ContinuationImpl {
  public constructor(
    completion: Continuation<Any?>?,
    _context: CoroutineContext?
  ) : super(completion, _context)

  public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
}
