package app.kotlin.types

import b7.B_2
import b7.I_2
import b7.Z_2
import b7.b0_2
import b7.c
import b7.f_2
import b7.l_2
import b7.o_2
import b7.r_2
import b7.x_2

/**
 * Wraps delegate and forwards to it; K always reports true and u0 always reports false.
 */
class NotNullDelegatingType(private val delegate: B_2) : o_2(), l_2 {
    override fun K(): Boolean = true

    override fun D0(): B_2 = delegate

    override fun F0(newDelegate: B_2): o_2 = NotNullDelegatingType(newDelegate)

    override fun P(replacement: x_2): b0_2 {
        val original: b0_2 = replacement.x0()
        return when {
            // Unchanged unless Z_2.f or Z_2.e holds for it.
            !Z_2.f(original) && !Z_2.e(original) -> original
            // Always converted with B0_3(false), but wrapped again only when Z_2.f holds.
            original is B_2 -> {
                val originalNotNull = original.B0_3(false)
                if (!Z_2.f(original)) {
                    originalNotNull
                } else {
                    NotNullDelegatingType(originalNotNull)
                }
            }
            // Only B_2 and r_2 are handled. Any other type throws IllegalStateException.
            original !is r_2 -> error("Incorrect type: $original")
            else -> {
                // Lower bound f and upper bound g are each handled the same way as a lone B_2,
                // then combined.
                val lowerBound = original.f
                val lowerNotNull = lowerBound.B0_3(false)
                val lower = if (!Z_2.f(lowerBound)) {
                    lowerNotNull
                } else {
                    NotNullDelegatingType(lowerNotNull)
                }
                val upperBound = original.g
                val upperNotNull = upperBound.B0_3(false)
                val upper = if (!Z_2.f(upperBound)) {
                    upperNotNull
                } else {
                    NotNullDelegatingType(upperNotNull)
                }
                c.z(f_2.j(lower, upper), c.d(original))
            }
        }
    }

    override fun A0(newAttributes: I_2): b0_2 = NotNullDelegatingType(delegate.C0_3(newAttributes))

    /**
     * Asking for nullable returns the nullable form of delegate. Otherwise this wrapper is
     * returned unchanged.
     */
    override fun B0_3(newNullability: Boolean): B_2 = when {
        newNullability -> delegate.B0_3(true)
        else -> this
    }

    override fun u0(): Boolean = false

    override fun C0_3(newAttributes: I_2): B_2 = NotNullDelegatingType(delegate.C0_3(newAttributes))
}
