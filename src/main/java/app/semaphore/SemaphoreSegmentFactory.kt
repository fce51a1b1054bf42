/*
 * A two-argument function object that returns a new l_2 from a Long and a nullable l_2, with 0
 * fixed as the third argument, described as k_2.createSegment.
 */
package app.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl
import app.semaphore.k_2
import app.semaphore.l_2

object SemaphoreSegmentFactory : FunctionReferenceImpl(
    2,
    k_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), Function2<Long, l_2?, l_2> {
    override fun invoke(p1: Long, p2: l_2?): l_2 {
        return l_2(p1, p2, 0)
    }
}
