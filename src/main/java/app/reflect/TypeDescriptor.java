/*
 * Describes a type by its arguments, its classifier and whether it is marked nullable.
 */
package app.reflect;

import java.util.List;

import kotlin.reflect.KClassifier;

public interface TypeDescriptor extends Annotated {
    List getArguments();

    KClassifier getClassifier();

    boolean isMarkedNullable();
}
