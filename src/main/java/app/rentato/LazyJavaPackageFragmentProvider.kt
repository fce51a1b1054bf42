/*
 * Serves p_2 package fragments by fqName, creating each one through a cache keyed by a g_2 that
 * wraps the name and a SwitchTask computation. Both a, which appends a fragment to the caller's
 * list, and l, which lists names from the fragment's p, go through getPackageFragment. b answers
 * false for every name.
 */
package app.rentato

import D.i_2
import K6.c
import a7.g_2
import app.vpn.SwitchTask
import m6.H_2
import s6.x_2
import app.rentato.a_2
import z6.p_2
import java.util.concurrent.ConcurrentHashMap

class LazyJavaPackageFragmentProvider(outerContext: a_2) : H_2 {
    val components = i_2(outerContext, EmptyTypeParameterResolver.DEFAULT_INSTANCE, L5.a_2(null))

    val packageFragmentCache: a7.e_2

    init {
        val storageManager = outerContext.a
        this.packageFragmentCache = a7.e_2(storageManager, ConcurrentHashMap(3, 1.0f, 2), a7.f_2(), 0)
    }

    override fun a(fqName: c, result: ArrayList<p_2>) {
        result.add(getPackageFragment(fqName))
    }

    fun getPackageFragment(fqName: c): p_2 {
        val javaPackage = x_2(fqName)
        // Computes the fragment when the cache has none for this package
        val computation = SwitchTask(this, javaPackage, 24)
        return packageFragmentCache.invoke(g_2(fqName, computation)) as p_2
    }

    override fun l(fqName: c, nameFilter: Y5.b): Collection<c> {
        // A null result from p yields an empty collection.
        val list = getPackageFragment(fqName).p.invoke() as List<c>?
        return list ?: emptyList()
    }

    override fun b(fqName: c): Boolean {
        return false
    }

    override fun toString() = "LazyJavaPackageFragmentProvider of module " + (components.e as a_2).o
}
