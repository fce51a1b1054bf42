/*
 * Joins PropertyHolder and ReflectFunction into one interface with no new members.
 */
package app.reflect;

public interface FunctionLike extends PropertyHolder, ReflectFunction {
}
