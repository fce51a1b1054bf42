/*
 * A one-argument predicate that is true when the type's constructor is captured; a null type
 * throws NullPointerException.
 */
package approximation

import app.types.captured.CapturedTypeConstructor
import kotlin.jvm.internal.Lambda
import types.ResolvedType

object CapturedTypeFilter : Lambda<Boolean>(1), Function1<ResolvedType?, Boolean> {
    override fun invoke(
        type: ResolvedType?
    ): Boolean =
        type!!.typeConstructor() is CapturedTypeConstructor
}
