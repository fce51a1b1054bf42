/*
 * Chooses one of four lookups by the integer variant fixed at construction, and the companion
 * holds one shared instance for each variant from 0 to 3. Each lookup passes container.g a q_2
 * that pairs a class with Executor::class.java, then applies m to whatever g returns.
 */
package di.executors

import D.i_2
import java.util.concurrent.Executor
import m4.a_2
import m4.b
import m4.c
import m4.d_2
import n4.e_2
import n4.q_2
import p7.m

class ExecutorProvider(val variant: Int) :
    e_2 {

    companion object {
        val appExecutor = ExecutorProvider(0)
        val blockingExecutor = ExecutorProvider(1)
        val backgroundExecutor = ExecutorProvider(2)
        val lightweightExecutor = ExecutorProvider(3)
    }

    /**
     * Any variant other than 0, 1 or 2 falls to the else branch, which looks up d_2.
     */
    override fun d(container: i_2): Any? = when (variant) {
        0 -> container.g(
            q_2(
                a_2::class.java,
                Executor::class.java
            )
        )
        1 -> container.g(
            q_2(
                c::class.java,
                Executor::class.java
            )
        )
        2 -> container.g(
            q_2(
                b::class.java,
                Executor::class.java
            )
        )
        else -> container.g(
            q_2(
                d_2::class.java,
                Executor::class.java
            )
        )
    }.m()
}
