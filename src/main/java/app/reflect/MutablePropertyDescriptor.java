/*
 * A DelegatedProperty with a setter; it narrows getSetter's return type to BinaryFunction.
 */
package app.reflect;

public interface MutablePropertyDescriptor extends DelegatedProperty, PropertyWithSetter {
    @Override
    BinaryFunction getSetter();
}
