package app.kotlin.types

import S6.c
import kotlin.jvm.internal.Lambda

/**
 * Arity 1; selector picks one fixed sequence of builder calls using the name p.
 */
class ScopeLambda(private val p: String, private val selector: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Selectors 0 to 20 require p1 to be a p_2, or a ClassCastException is thrown, and they return
     * Unit. Any other selector casts p1 to d6.g_2 and returns whatever n7.m_2.q0 returns.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b, m_2.b)
            Unit
        }
        1 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            Unit
        }
        2 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            Unit
        }
        3 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.c(p, m_2.b)
            Unit
        }
        4 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            builder.c(p, m_2.b)
            Unit
        }
        5 -> {
            val builder = p1 as p_2
            builder.c(p, m_2.b)
            Unit
        }
        6 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b, m_2.b)
            builder.b(c.BOOLEAN)
            Unit
        }
        7 -> {
            val builder = p1 as p_2
            builder.c(p, m_2.b, m_2.b)
            Unit
        }
        // Same calls as selector 7. Callers tell them apart only by the number.
        8 -> {
            val builder = p1 as p_2
            builder.c(p, m_2.b, m_2.b)
            Unit
        }
        9 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b, m_2.b)
            Unit
        }
        10 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b, m_2.b, m_2.b)
            Unit
        }
        11 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            builder.c(p, m_2.a)
            Unit
        }
        // Same calls as selector 11.
        12 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            builder.c(p, m_2.a)
            Unit
        }
        13 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            builder.b(c.BOOLEAN)
            Unit
        }
        14 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b, m_2.b, m_2.b, m_2.b)
            Unit
        }
        15 -> {
            val builder = p1 as p_2
            builder.c(p, m_2.b, m_2.c)
            Unit
        }
        16 -> {
            val builder = p1 as p_2
            builder.c(p, m_2.c)
            Unit
        }
        17 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b, m_2.c)
            Unit
        }
        18 -> {
            val builder = p1 as p_2
            builder.c(p, m_2.a)
            Unit
        }
        19 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.b(c.BOOLEAN)
            Unit
        }
        20 -> {
            val builder = p1 as p_2
            builder.a(p, m_2.b)
            builder.a(p, m_2.b)
            builder.b(c.BOOLEAN)
            Unit
        }
        else -> n7.m_2.q0(p, p1 as d6.g_2)
    }
}
