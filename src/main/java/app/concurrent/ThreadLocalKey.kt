/*
 * Coroutine context key that identifies a thread-local element by its ThreadLocal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.concurrent

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.ThreadLocalElement

data class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>>
