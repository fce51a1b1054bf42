/*
 * Describes a class by its simple and qualified names, type parameters, constructors, functions
 * and properties. It also gives its companion status and object instance, and offers an isInstance
 * test for values.
 */
package app.reflect;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KClassifier;

public interface ReflectClass extends KDeclarationContainer, Annotated, KClassifier {
    Collection getProperties();

    String getQualifiedName();

    List getTypeParameters();

    Object getObjectInstance();

    Collection getFunctions();

    boolean isCompanion();

    Collection getConstructors();

    boolean isInstance(Object value);

    String getSimpleName();
}
