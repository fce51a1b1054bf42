/*
 * Holds an optional StrengthEvaluator and a BreachRepository; only this module constructs it.
 */
package app.protection

import app.remote.BreachRepository
import evaluator.StrengthEvaluator

class SourceBundle internal constructor(
    val store: StrengthEvaluator?,
    internal val source: BreachRepository
)
