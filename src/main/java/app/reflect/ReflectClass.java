package app.reflect;

import java.util.Collection;
import java.util.List;

/**
 * Describes a class: its members, names, type parameters and an instance test.
 */
public interface ReflectClass extends Declaration, Annotated, Classifier {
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
