package app.concurrent

import kotlin.coroutines.CoroutineContext

/**
 * Data class equality makes keys for the same ThreadLocal instance equal.
 */
data class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>>
