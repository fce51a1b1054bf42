/*
 * A property descriptor that is also a Function0; it narrows getGetter to GetterFunction.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface PropertyWithGetter extends PropertyDescriptor, Function0 {
    @Override
    GetterFunction getGetter();
}
