package app.reflect;

/**
 * Marker that adds nothing beyond Classifier.
 */
public interface ClassifierLike extends Classifier {
}
