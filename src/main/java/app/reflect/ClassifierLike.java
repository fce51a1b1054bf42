/*
 * Marker interface that extends Kotlin's KClassifier and declares no members of its own.
 */
package app.reflect;

import kotlin.reflect.KClassifier;

public interface ClassifierLike extends KClassifier {
}
