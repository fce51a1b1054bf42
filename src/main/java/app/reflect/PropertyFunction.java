/*
 * Accessor function of a property, being both a ReflectFunction and a PropertyHolder.
 */
package app.reflect;

public interface PropertyFunction extends PropertyHolder, ReflectFunction {
}
