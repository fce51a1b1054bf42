/*
 * Combines FunctionLike with Kotlin's two-argument Function2 and declares nothing further.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends FunctionLike, Function2 {
}
