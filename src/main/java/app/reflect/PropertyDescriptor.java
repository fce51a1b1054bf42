/*
 * Callable member for a property; it exposes the getter and the const and lateinit flags.
 */
package app.reflect;

public interface PropertyDescriptor extends CallableMember {
    PropertyFunction getGetter();

    boolean isConst();

    boolean isLateinit();
}
