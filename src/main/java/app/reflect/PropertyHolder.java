/*
 * Single-method interface that returns the PropertyDescriptor linked to the implementer.
 */
package app.reflect;

public interface PropertyHolder {
    PropertyDescriptor getProperty();
}
