package app.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scopes for work that must outlive the screen that starts it.
 */
object ConcurrencyProvider {
    /**
     * A new scope on the IO dispatcher, tied to no view model: work launched on it (such as the
     * clean-up a view model starts in onCleared, after viewModelScope is cancelled) still runs. A
     * failing child does not cancel its siblings.
     */
    @JvmStatic
    fun dispatcher(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
