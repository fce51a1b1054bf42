/*
 * Marker interface that extends TypedBase and declares no members of its own.
 */
package app.collections;

public interface TypedCollection extends TypedBase {
}
