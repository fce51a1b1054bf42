/*
 * Presents an annotation owner's annotations as n6.b values. Each explicit annotation is converted
 * through a cache built in init from the context, and one implicit annotation from w6.c.a under
 * j6.n_2.m is appended. Iteration, isEmpty and lookup by name all read the same owner and context,
 * so they agree on which annotations exist.
 */
package app.rentato

import D.i_2
import K6.c
import a7.j_2
import app.main.MainLambdaDispatcher
import n6.h_2
import app.rentato.a_2

class LazyJavaAnnotations(
    val context: i_2,
    val annotationOwner: B6.b,
    val fromJavaSource: Boolean
) : h_2 {
    val annotationCache: j_2

    init {
        val cacheInner = (context.e as a_2).a
        annotationCache = cacheInner.c(MainLambdaDispatcher(this, 13))
    }

    override fun d(fqName: c): Boolean {
        return I7.g_2.m(this, fqName)
    }

    override fun isEmpty(): Boolean {
        // True only when the owner has no annotations of its own and no implicit one applies.
        return annotationOwner.annotations.isEmpty() &&
            w6.c.a(j6.n_2.m, annotationOwner, context) == null
    }

    override fun iterator(): Iterator<n6.b> {
        val explicitAnnotations = annotationOwner.annotations.asSequence().map {
            annotationCache.invoke(it) as n6.b?
        }

        val implicitAnnotations = w6.c.a(j6.n_2.m, annotationOwner, context)

        // filterNotNull drops both failed conversions and an absent implicit annotation.
        return (explicitAnnotations + implicitAnnotations).filterNotNull().iterator()
    }

    override fun p(fqName: c): n6.b? {
        return annotationOwner.a(fqName)?.let { javaAnnotation ->
            annotationCache.invoke(javaAnnotation) as n6.b?
        } ?: w6.c.a(fqName, annotationOwner, context)
    }

}
