/*
 * A property descriptor callable with one receiver; it narrows getGetter's type and can return its
 * delegate.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface DelegatedProperty extends PropertyDescriptor, Function1 {
    Object get(Object obj);

    @Override
    SetterFunction getGetter();

    Object getDelegate(Object thisRef);
}
