/*
 * A property descriptor that also exposes a setter, typed as FunctionLike.
 */
package app.reflect;

public interface PropertyWithSetter extends PropertyDescriptor {
    FunctionLike getSetter();
}
