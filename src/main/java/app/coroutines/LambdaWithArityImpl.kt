/*
 * Base class for suspend lambdas of any arity, built on this package's ContinuationImpl so they
 * share its context and interception; each instance's arity is fixed by its constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaWithArityImpl : ContinuationImpl, FunctionBase<Any?>, SuspendFunction {
  public final override val arity: Int

  public constructor(
    arity: Int,
    completion: Continuation<Any?>?
  ) : super(completion) {
    this.arity = arity
  }

  /**
   * Same rule as the two-argument base: lambda form only while completion is null.
   */
  public override fun toString(): String = if (completion == null) {
      Reflection.renderLambdaToString(this)
    } else {
      super.toString()
    }
}
