/*
 * A PropertyFunction that is also a one-argument Kotlin Function1.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface SetterFunction extends PropertyFunction, Function1 {
}
