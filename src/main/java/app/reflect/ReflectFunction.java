/*
 * Callable member that is also a Kotlin Function, adding external, infix, inline and operator
 * flags.
 */
package app.reflect;

import kotlin.Function;

public interface ReflectFunction extends CallableMember, Function {
    @Override
    boolean isSuspend();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();
}
