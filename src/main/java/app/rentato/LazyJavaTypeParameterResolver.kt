/*
 * Resolves the type parameters of one owner through a cache created from components, and falls
 * back to the resolver in components.f when the cache returns null.
 */
package app.rentato

import D.i_2
import a7.j_2
import app.main.MainLambdaDispatcher
import m6.S_2
import m6.l_2
import s6.B_2
import app.rentato.a_2
import app.rentato.f_2
import z6.D_2

class LazyJavaTypeParameterResolver(
    val components: i_2,
    val containingDeclaration: l_2,
    typeParameterOwner: B6.e_2,
    val index: Int
) : f_2 {

    /**
     * Maps each type parameter to its position in declaration order; LinkedHashMap keeps that
     * order.
     */
    val typeParameterIndices = typeParameterOwner.typeParameters.mapIndexed { position, typeParameter -> typeParameter to position }.toMap(LinkedHashMap())

    val typeParameterCache: j_2 =
        (components.e as a_2).a.c(
            MainLambdaDispatcher(this, 14)
        )

    override fun a(javaTypeParameter: B_2): S_2? {
        return typeParameterCache.invoke(javaTypeParameter) as D_2? ?: (components.f as f_2).a(javaTypeParameter)
    }
}
