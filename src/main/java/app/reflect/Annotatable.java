/*
 * Marker interface that extends Annotated with no members of its own.
 */
package app.reflect;

public interface Annotatable extends Annotated {
}
