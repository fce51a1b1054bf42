package app.reflect;

import java.util.List;

/**
 * A use of a type: its classifier, its type arguments and its nullability mark.
 */
public interface TypeDescriptor extends Annotated {
    List getArguments();

    Classifier getClassifier();

    boolean isMarkedNullable();
}
