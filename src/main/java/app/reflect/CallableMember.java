/*
 * Describes a callable element by its name, parameters, type parameters, return type, visibility
 * and modifier flags. call takes positional arguments, and callBy takes them as a map. callBy
 * declares checked exceptions for failures of access, cloning, instantiation and invocation.
 */
package app.reflect;

import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface CallableMember extends Annotated {
    List getParameters();

    Object call(Object... args);

    Object callBy(Map args) throws IllegalCallableAccessException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    List getTypeParameters();

    TypeDescriptor getReturnType();

    String getName();

    boolean isSuspend();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
