/*
 * Base class for two-argument suspend lambdas. It is built on the stdlib's restricted
 * continuation, which the file-level suppression lets this internal code extend.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl as LambdaContinuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class BinaryLambdaImpl : LambdaContinuation, FunctionBase<Any?>, SuspendFunction {
  public override val arity: Int = 2

  public constructor(completion: Continuation<Any?>?) : super(completion)

  /**
   * Without a completion, Reflection renders the instance as a lambda; once a completion is
   * attached, the continuation's own toString is used.
   */
  public override fun toString(): String = if (completion == null) {
      Reflection.renderLambdaToString(this)
    } else {
      super.toString()
    }
}
