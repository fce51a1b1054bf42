/*
 * Implements f_2 so that every lookup returns null; the companion exposes two separate instances
 * as static fields.
 */
package app.rentato

import m6.S_2
import s6.B_2
import app.rentato.f_2

class EmptyTypeParameterResolver : f_2 {
    override fun a(javaTypeParameter: B_2): S_2? = null

    companion object {
        @JvmField
        val INSTANCE = EmptyTypeParameterResolver()

        @JvmField
        val DEFAULT_INSTANCE = EmptyTypeParameterResolver()
    }
}
