/*
 * A PropertyFunction that is also a zero-argument Kotlin Function0.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface GetterFunction extends PropertyFunction, Function0 {
}
